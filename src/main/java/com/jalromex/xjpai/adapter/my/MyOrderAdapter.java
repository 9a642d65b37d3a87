/*
 * Supplies the pages of a tabbed order screen: one fragment per title, each of the same class
 * chosen by the type string given at construction, and each told its tab through a "tag" argument.
 * The title array sets both the page count and the page labels, so its length decides which
 * positions getItem is asked for.
 */
package com.jalromex.xjpai.adapter.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalromex.xjpai.fragment.my.CarOrderFragmen;
import com.jalromex.xjpai.fragment.my.GuideOrderFragmen;
import com.jalromex.xjpai.fragment.my.PackageOrderFragmen;

/**
 * 描述：订单管理
 */
public class MyOrderAdapter extends FragmentPagerAdapter {
    /**
     * Tab labels. Their length is the page count, and only the first five positions receive a tag.
     */
    private final String[] titlies;

    /**
     * Chooses the fragment class for every page; only "package", "car" and "guide" are recognised.
     */
    private String type;//判断是那种订单

    public MyOrderAdapter(FragmentManager fm, String[] titlies, String type) {
        super(fm);
        this.titlies = titlies;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null when type matches none of the three strings, including when type is null; the
        // null is then returned as the page.
        Fragment fragment = null;
        if ("package".equals(type)){//套餐
            fragment = new PackageOrderFragmen();
        }else if ("car".equals(type)){//包车
            fragment = new CarOrderFragmen();
        }else if ("guide".equals(type)){//预约导游
            fragment = new GuideOrderFragmen();
        }
        Bundle bundle = new Bundle();
        // Positions map to tags out of order: 0→"1", 1→"3", 2→"2", 3→"4", 4→"5". Position 5 or
        // above gets an empty bundle.
        if (position==0){
            bundle.putString("tag","1");
        }else if (position==1){
            bundle.putString("tag","3");
        }else if (position==2){
            bundle.putString("tag","2");
        }else if (position==3){
            bundle.putString("tag","4");
        }else if (position==4){
            bundle.putString("tag","5");
        }
        // Guard needed because fragment is null for an unrecognised type.
        if (fragment != null){
            fragment.setArguments(bundle);
        }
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
