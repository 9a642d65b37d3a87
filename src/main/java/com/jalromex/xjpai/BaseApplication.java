/*
 * Runs once per process before any screen opens. It records the application context, starts the
 * utility, storage, HTTP, update, map and chat libraries, and reloads the saved session and
 * nickname from Hawk into static fields that other code reads. Storage must be initialised before
 * those reads, so the order of steps in onCreate matters.
 */
package com.jalromex.xjpai;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.Utils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.jalromex.xjpai.constants.Constants;
import com.jalromex.xjpai.easemob.EaseMobHelper;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.OKHttpUpdateHttpService;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.xuexiang.xupdate.XUpdate;

/**
 * The app's Application: keeps the application context, restores the stored session and sets up
 * the network and the chat client before any screen opens.
 */
public class BaseApplication extends Application {
    /**
     * Null until onCreate runs; getContext returns whatever is stored here.
     */
    private static Context context;
    public static String currentUserNick = "";

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Utils.init(this);
        Hawk.init(context);
        // Both values default to an empty string when nothing was stored, for example on first
        // launch.
        Constants.user_session = Hawk.get("user_session", "");
        currentUserNick = Hawk.get("nickname", "");
        Http.initHttp(context);
        XUpdate.setIUpdateHttpService(new OKHttpUpdateHttpService());
        SDKInitializer.initialize(this);
        EMClient.getInstance().init(context, new EMOptions());
        EaseMobHelper.getInstance();
    }
}
