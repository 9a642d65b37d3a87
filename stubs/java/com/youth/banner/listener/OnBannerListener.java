// Stand-in for Banner 1.x (youth) OnBannerListener, written for this app's calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: index of the tapped image in the list given to the banner. */
    void OnBannerClick(int position);
}
