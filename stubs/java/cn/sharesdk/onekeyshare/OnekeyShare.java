// Stand-in for ShareSDK OnekeyShare.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A plain list dialog of the share platforms (less the hidden ones); the picked one gets its
 * content from the customize callback, shares, and reports to the callback.
 */
public class OnekeyShare {
    private static final List<String> PLATFORMS = Arrays.asList("Wechat", "WechatMoments", "QQ");

    private final List<String> hidden = new ArrayList<>();
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void addHiddenPlatform(String name) {
        hidden.add(name);
    }

    /**
     * Empty in this stub, while OnekeyShare makes sign-in use the web page instead of the
     * installed client.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public PlatformActionListener getCallback() {
        return callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final List<String> shown = new ArrayList<>(PLATFORMS);
        shown.removeAll(hidden);
        new AlertDialog.Builder(context)
                .setItems(shown.toArray(new String[0]), (dialog, which) -> share(shown.get(which)))
                .show();
    }

    private void share(String name) {
        Platform platform = ShareSDK.getPlatform(name);
        Platform.ShareParams params = new Platform.ShareParams();
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        platform.setPlatformActionListener(callback);
        platform.share(params);
    }
}
