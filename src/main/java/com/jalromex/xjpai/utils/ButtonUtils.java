/*
 * Suppresses repeated taps using one shared record of the last button id and click time, for all
 * callers.
 */
package com.jalromex.xjpai.utils;

public class ButtonUtils {
    private static long lastClickTime;
    private static int lastButtonId = -1;

    /** True when the same button was clicked again within half a second. */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = android.os.SystemClock.uptimeMillis();
        // e.g. id 7 at 1000 ms, then again at 1400 ms: 400 < 500, so true. Any other id clicked in
        // between resets the pair.
        boolean fast = buttonId == lastButtonId && time >= lastClickTime && time - lastClickTime < 500;
        lastClickTime = time;
        lastButtonId = buttonId;
        return fast;
    }
}
