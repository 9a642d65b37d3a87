/*
 * Animates translationY through -250, 30, -10 and 0 px in 500 ms, with the keyframes spaced evenly
 * in time.
 */
package com.jalromex.xjpai.widget.anim;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Entrance: the view drops in from above and bounces.
 */
public class BounceTopEnter {
    public void start(View view) {
        ObjectAnimator.ofFloat(view, "translationY", -250, 30, -10, 0).setDuration(500).start();
    }
}
