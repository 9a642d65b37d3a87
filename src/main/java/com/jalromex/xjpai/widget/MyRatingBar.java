/*
 * A small-style RatingBar fixed at five stars that ignores touches.
 */
package com.jalromex.xjpai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/** A five-star rating shown read-only (setRating). */
public class MyRatingBar extends RatingBar {

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        // A step of 0.1 lets a rating such as 4.3 show as partly filled stars instead of being
        // rounded.
        setStepSize(0.1f);
        setIsIndicator(true);
    }
}
