/*
 * Holds the layout values for a stack of cards as static fields. They stay at zero until
 * initConfig runs with a Context. initConfig sets the visible count and scale step, and converts a
 * 40dp horizontal gap to pixels for that display.
 */
package com.jalromex.xjpai.config;

import android.content.Context;
import android.util.TypedValue;

public class CardConfig {
    public static int MAX_SHOW_COUNT;

    public static float SCALE_GAP;

    public static int TRANS_X_GAP;

    public static void initConfig(Context context) {
        MAX_SHOW_COUNT = 4;
        SCALE_GAP = 0.1f;
        TRANS_X_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
    }
}
