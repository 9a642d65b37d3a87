package com.jalromex.xjpai;

import com.jalromex.xjpai.constants.Constants;

/**
 * The Application under Robolectric: points the app at the backend stand-in before it starts.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        if (System.getProperty("xjpai.location.city") == null) {
            System.setProperty("xjpai.location.city", "长沙");
            System.setProperty("xjpai.location.lat", "28.2282");
            System.setProperty("xjpai.location.lng", "112.9388");
            System.setProperty("xjpai.location.adcode", "430100");
        }
        // As on a device: Retrofit then answers on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        Constants.baseUrl = AppDriver.server().url();
        super.onCreate();
    }
}
