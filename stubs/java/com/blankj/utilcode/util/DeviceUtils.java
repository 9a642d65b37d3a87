// Stand-in for AndroidUtilCode (blankj) DeviceUtils, written for this app's calls.
package com.blankj.utilcode.util;

import android.os.Build;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static int getSDKVersionCode() {
        return Build.VERSION.SDK_INT;
    }
}
