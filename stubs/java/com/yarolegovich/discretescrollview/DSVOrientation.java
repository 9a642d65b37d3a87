// Stand-in for DiscreteScrollView (DSVOrientation), written for this app's calls.
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL, VERTICAL
}
