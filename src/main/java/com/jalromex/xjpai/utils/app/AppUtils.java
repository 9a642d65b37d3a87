/*
 * Reads this app's version code and name from the PackageManager, and checks whether given
 * packages are installed by scanning the installed-package list. Failed lookups fall back to 0, an
 * empty name or false.
 */
package com.jalromex.xjpai.utils.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own version, and whether WeChat or QQ is installed.
 */
public class AppUtils {

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVerName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        // Either of the two package names counts as QQ being available.
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim");
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The exception becomes null, which the version getters turn into 0 or an empty
            // string.
            return null;
        }
    }

    private static boolean isInstalled(Context context, String packageName) {
        // Walks every installed package; on newer Android, package-visibility rules can leave a
        // present app out of this list, and the check then returns false.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (packageName.equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }
}
