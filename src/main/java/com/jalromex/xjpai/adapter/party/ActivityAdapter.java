/*
 * Supplies pager pages, each a new RecommendedFragment whose arguments are a copy of the bundle
 * given at construction plus the page position under "type". The title array length sets the page
 * count, and each title labels its page.
 */
package com.jalromex.xjpai.adapter.party;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalromex.xjpai.fragment.party.RecommendedFragment;

public class ActivityAdapter extends FragmentPagerAdapter {
    private final String[] titlies;
    private Bundle bundle;

    public ActivityAdapter(FragmentManager fm, String [] titlies, Bundle bundle) {
        super(fm);
        this.titlies = titlies;
        this.bundle = bundle;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new RecommendedFragment();
        Bundle bundle = new Bundle();
        // Copying keeps the shared bundle unchanged, so each page holds only its own "type".
        bundle.putAll(this.bundle);
        // Page 0 gets type 0, page 2 gets type 2; this replaces any "type" already in the shared
        // bundle.
        bundle.putInt("type", position);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        return titlies.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titlies[position];
    }
}
