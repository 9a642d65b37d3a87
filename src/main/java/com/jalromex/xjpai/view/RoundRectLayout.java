/*
 * Clips the layout's children to a rounded rectangle through a view outline, with radius in pixels
 * starting at 0, which gives square corners.
 */
package com.jalromex.xjpai.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/** A RelativeLayout whose content is clipped to a rounded rectangle. */
public class RoundRectLayout extends RelativeLayout {
    private int radius;

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads radius and the current size on every outline request, so later changes
                // take effect.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setCornerRadius(int radius) {
        this.radius = radius;
        // Without invalidateOutline the old outline would stay in place until the view is resized.
        invalidateOutline();
    }
}
