// Stand-in for the Baidu Map SDK initializer.
package com.baidu.mapapi;

import android.content.Context;

/**
 * Keeps the application context that the search stand-ins read their data file through. The app
 * must call initialize() first, as with the real SDK.
 */
public class SDKInitializer {
    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Stand-in only: the context given to initialize(). */
    public static Context getContext() {
        if (appContext == null) {
            throw new IllegalStateException("SDKInitializer.initialize(context) was not called");
        }
        return appContext;
    }
}
