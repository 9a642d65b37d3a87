package com.jalromex.xjpai.activity.farm;

import android.os.Bundle;

import com.jalromex.xjpai.activity.scenicspot.ScenicSpotDetailActivity;

/** A farm or living place is a spot: its detail screen, opened by the extra farmID. */
public class FarmDetailsActivity extends ScenicSpotDetailActivity {

    @Override
    protected void onGetBundle(Bundle bundle) {
        bundle.putString("scenicSpotId", bundle.getString("farmID", ""));
        super.onGetBundle(bundle);
    }
}
