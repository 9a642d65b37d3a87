// Stand-in for ShareSDK (MobSDK): hands out one Platform per name, written for this app's calls.
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) {
            if (Wechat.NAME.equals(name)) p = new Wechat();
            else if (QQ.NAME.equals(name)) p = new QQ();
            else p = new Platform(name);
            platforms.put(name, p);
        }
        return p;
    }
}
