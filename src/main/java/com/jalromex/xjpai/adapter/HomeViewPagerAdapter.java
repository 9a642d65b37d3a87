/*
 * Feeds a ViewPager from a list of fragments, with each page position used directly as a list
 * index.
 */
package com.jalromex.xjpai.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeViewPagerAdapter extends FragmentPagerAdapter {

    public static final String TAG = "HomeHotAdapter";

    public List<Fragment> list_fragments;

    /**
     * list_fragments stays null here, so it must be assigned before getItem or getCount runs.
     */
    public HomeViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public HomeViewPagerAdapter(FragmentManager fm, List<Fragment> list_fragments) {
        super(fm);
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (list_fragments == null) {
            this.list_fragments = new ArrayList<>();
        } else {
            this.list_fragments = list_fragments;
        }
    }


    @Override
    public Fragment getItem(int position) {
        return list_fragments.get(position);
    }

    //得到item的总数
    @Override
    public int getCount() {
        return list_fragments.size();
    }
}
