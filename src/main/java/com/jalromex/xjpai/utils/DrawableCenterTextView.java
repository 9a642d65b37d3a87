/*
 * Centres a TextView's text together with its compound drawables by setting equal left and right
 * padding after each layout pass.
 */
package com.jalromex.xjpai.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The filter tabs' TextView: its side padding keeps the text and its compound drawables together
 * in the middle of the view.
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the text as one line is measured, and the drawable padding is added once even when
        // drawables sit on both sides.
        float content = getPaint().measureText(getText().toString()) + getCompoundDrawablePadding();
        for (android.graphics.drawable.Drawable d : getCompoundDrawables()) {
            if (d != null) content += d.getIntrinsicWidth();
        }
        // Example: a view 300 px wide with 100 px of content gets 100 px of padding on each side;
        // content wider than the view gives 0.
        int side = (int) Math.max(0, (right - left - content) / 2);
        // setPadding asks for a new layout, so it is called only when the padding actually has to
        // change.
        if (side != getPaddingLeft() || side != getPaddingRight()) {
            setPadding(side, getPaddingTop(), side, getPaddingBottom());
        }
    }
}
