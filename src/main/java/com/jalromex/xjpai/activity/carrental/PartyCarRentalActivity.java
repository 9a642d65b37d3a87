/*
 * Hosts one CarRentalFragment and gives it this screen's whole intent bundle as its arguments, so
 * groupId and any other extras reach the fragment.
 */
package com.jalromex.xjpai.activity.carrental;

import android.os.Bundle;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.fragment.CarRentalFragment;

/**
 * A party's car rental: CarRentalFragment in party mode (extra groupId), which creates the party's
 * car order and then closes this screen.
 */
public class PartyCarRentalActivity extends BasicActivity {
    private Bundle bundle;

    @Override
    protected int getViewId() {
        return R.layout.activity_party_car_rental;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Kept until init builds the fragment.
        this.bundle = bundle;
    }

    @Override
    protected void init() {
        CarRentalFragment fragment = new CarRentalFragment();
        fragment.setArguments(bundle);
        // Uses replace rather than add, so the container holds only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.partyCarRental_content, fragment).commit();
    }

    @Override
    protected void initListener() {
    }
}
