/*
 * Wraps android.util.Log so that every level can be silenced at once. Each method logs only when
 * its level constant is greater than the shared TAG threshold. TAG starts at -1, so all five
 * levels, 0 to 4, print. After closeLog raises it to 10, none of them do.
 */
package com.jalromex.xjpai.utils;

import android.util.Log;

public class LogUtil {

    private static int TAG = -1;

    private static int VERBOSE = 0;
    private static int DEBUG = 1;
    private static int INFO = 2;
    private static int WARN = 3;
    private static int ERROR = 4;

    /**
     * Log.v简写
     */
    public static void v(String TT, String s) {
        if (VERBOSE > TAG) {
            // Appending an empty string turns a null message into the text "null" before it
            // reaches Log.
            Log.v(TT, s + "");
        }

    }

    /**
     * Log.d简写
     */
    public static void d(String TT, String s) {
        if (DEBUG > TAG) {
            Log.d(TT, s + "");
        }

    }

    /**
     * Log.i简写
     */
    public static void i(String TT, String s) {
        if (INFO > TAG) {
            Log.i(TT, s + "");
        }

    }

    /**
     * Log.w简写
     */
    public static void w(String TT, String s) {
        if (WARN > TAG) {
            Log.w(TT, s + "");
        }

    }

    /**
     * Log.e简写
     */
    public static void e(String TT, String s) {
        if (ERROR > TAG) {
            Log.e(TT, s + "");
        }

    }

    /**
     * The threshold is static and is never lowered again, so logging stays off for the rest of the
     * process.
     */
    public static void closeLog() {
        TAG = 10;
    }

}
