// Stand-in for AndroidUtilCode (blankj) ActivityUtils, written for this app's calls.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Finishes every live activity of exactly this class. */
    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity activity : Utils.activities()) {
            if (activity.getClass().equals(clz) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void finishAllActivities() {
        for (Activity activity : Utils.activities()) {
            if (!activity.isFinishing()) activity.finish();
        }
    }
}
