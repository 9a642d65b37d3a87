// Stand-in for AndroidUtilCode (blankj) LogUtils, written for this app's calls.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    /**
     * One fixed tag; AndroidUtilCode's LogUtils names the calling class by default.
     */
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void e(Object... contents) {
        Log.e(TAG, join(contents));
    }

    public static void d(Object... contents) {
        Log.d(TAG, join(contents));
    }

    public static void i(Object... contents) {
        Log.i(TAG, join(contents));
    }

    private static String join(Object... contents) {
        if (contents == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(content);
        }
        return sb.toString();
    }
}
