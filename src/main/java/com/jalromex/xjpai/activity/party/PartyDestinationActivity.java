/*
 * Shows a ScenicSpotFragment in the R.id.fragment container and passes it the bundle this activity
 * received. onGetBundle stores the bundle and init() later hands it to the fragment as arguments.
 * If init() runs before onGetBundle, the fragment gets null arguments.
 */
package com.jalromex.xjpai.activity.party;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.fragment.ScenicSpotFragment;

public class PartyDestinationActivity extends BasicActivity {

    private static final String TAG = "PartyDestinationActivit";

    private Bundle bundle;

    @Override
    protected void onGetBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    protected void init() {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        ScenicSpotFragment fragment = new ScenicSpotFragment();
        fragment.setArguments(bundle);
        // replace removes any fragment already in the container before adding this one.
        fm.replace(R.id.fragment, fragment);
        fm.commit();

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_party_destination;
    }


}
