/*
 * Moves the view 250 px down from its resting place in 250 ms; the view is not hidden or removed
 * and stays offset afterwards.
 */
package com.jalromex.xjpai.widget.anim;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Exit: the view slides down out of sight.
 */
public class SlideBottomExit {
    public void start(View view) {
        ObjectAnimator.ofFloat(view, "translationY", 0, 250).setDuration(250).start();
    }
}
