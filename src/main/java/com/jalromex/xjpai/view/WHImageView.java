/*
 * Keeps the image view square by taking the width from the incoming specs and remeasuring with
 * both dimensions fixed to it.
 */
package com.jalromex.xjpai.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 宽高相等的ImageView，高度取测量得到的宽度
 */
public class WHImageView extends AppCompatImageView {

    public WHImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WHImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec's size for AT_MOST or EXACTLY and 0 for UNSPECIFIED. So
        // an exact width of 300 gives 300×300, and an unspecified width gives 0×0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = childWidthMeasureSpec;
        super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec);
    }
}
