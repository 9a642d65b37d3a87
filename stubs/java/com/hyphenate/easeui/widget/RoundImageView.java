// Stand-in for EaseUI (app-modified): a circular ImageView.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RoundImageView extends EaseImageView {
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShapeType(1);
    }
}
