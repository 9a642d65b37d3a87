// Stand-in for CardSlideView (crazysunj) ElasticCardView, written for this app's calls.
package com.crazysunj.cardslideview;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

/** The card container of a page (a plain CardView). */
public class ElasticCardView extends CardView {
    public ElasticCardView(Context context) {
        super(context);
    }

    public ElasticCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElasticCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
