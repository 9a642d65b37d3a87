// Stand-in for DiscreteScrollView (item transformer), written for this app's calls.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: 0 for the centred item, -1/1 for an item one slot before/after it (clamped). */
    void transformItem(View item, float position);
}
