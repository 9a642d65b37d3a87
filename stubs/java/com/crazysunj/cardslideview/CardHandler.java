// Stand-in for CardSlideView (crazysunj) CardHandler, written for this app's calls.
package com.crazysunj.cardslideview;

import android.content.Context;
import android.view.View;

/** Builds the view of one card. currentIndex is the mode last given to CardViewPager.notifyUI (0 card, 1 normal). */
public interface CardHandler<T> {
    View onBind(Context context, T data, int position, int currentIndex);
}
