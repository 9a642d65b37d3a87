/*
 * Displays the activity_my_party layout, with no data loading, bundle handling or listeners.
 */
package com.jalromex.xjpai.activity.my;

import android.os.Bundle;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BasicActivity;

/**
 * 我的派对
 */
public class MyPartyActivty extends BasicActivity {

    @Override
    protected int getViewId() {
        return R.layout.activity_my_party;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init() {

    }
}
