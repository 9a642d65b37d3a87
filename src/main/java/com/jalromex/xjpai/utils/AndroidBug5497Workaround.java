/*
 * Hooks a global-layout listener onto the first child of the activity's content frame. On each
 * layout it measures the window's visible height and, only when that height changed, resizes the
 * child: to the visible height if more than a quarter of the screen is covered, otherwise back to
 * MATCH_PARENT.
 */
package com.jalromex.xjpai.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Full-screen windows don't resize for the soft keyboard: this shrinks the content view to the
 * visible area whenever that area changes.
 */
public class AndroidBug5497Workaround {
    private final View child;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        // The new instance is not stored; the registered listener refers to it and keeps it alive.
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        // If the content frame has no child yet, nothing is attached and later layouts are never
        // watched.
        if (child == null) {
            return;
        }
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect r = new Rect();
        child.getWindowVisibleDisplayFrame(r);
        int usable = r.bottom - r.top;
        // Skipping zero and unchanged heights stops the requestLayout below, which causes another
        // layout pass, from looping.
        if (usable <= 0 || usable == usableHeightPrevious) {
            return;
        }
        int full = child.getRootView().getHeight();
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // e.g. root 2000 px and visible 1200: 800 > 500, so the height becomes 1200. Visible 1900:
        // 100 < 500, so it returns to MATCH_PARENT.
        lp.height = full - usable > full / 4 ? usable : ViewGroup.LayoutParams.MATCH_PARENT;
        child.requestLayout();
        usableHeightPrevious = usable;
    }
}
