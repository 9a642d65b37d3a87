// Stand-in for AndroidUtilCode (blankj) AppUtils, written for this app's calls.
package com.blankj.utilcode.util;

public final class AppUtils {
    private AppUtils() {
    }

    /** Finishes every live activity. The process is left running (no System.exit in a test host). */
    public static void exitApp() {
        ActivityUtils.finishAllActivities();
    }
}
