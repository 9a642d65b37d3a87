/*
 * Sets a view's height from the screen width, either half or a third, using integer division.
 */
package com.jalromex.xjpai.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BannerUtils {

    /** Makes the view as high as half the screen width. */
    public static void setBannerHalf(View banner, Context context) {
        setHeight(banner, context, 2);
    }

    /** Makes the view as high as a third of the screen width. */
    public static void setBannerThird(View view, Context context) {
        setHeight(view, context, 3);
    }

    private static void setHeight(View view, Context context, int part) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view that has not yet been given layout params is left unchanged.
        if (lp != null) {
            // e.g. 1080 px wide gives 540 for half and 360 for a third; 1081 also gives 540,
            // because the remainder is dropped.
            lp.height = context.getResources().getDisplayMetrics().widthPixels / part;
            view.setLayoutParams(lp);
        }
    }
}
