/*
 * Builds a pager whose pages are all the same order fragment class, picked by the type string,
 * each given a tag argument derived from its position and an isHelp flag that is always true. The
 * page count and titles come from the titles array.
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
 * Pager of help-order fragments, chosen by order type
 */
public class MyHelpOrderAdapter extends FragmentPagerAdapter {
    private final String[] titlies;
    private String type;

    public MyHelpOrderAdapter(FragmentManager fm, String[] titlies,String type) {
        super(fm);
        this.titlies = titlies;
        this.type=type;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment=null;
        if("package".equals(type)){
            fragment =new PackageOrderFragmen();
        }else if("car".equals(type)) {
            fragment = new CarOrderFragmen();
        }else if("guide".equals(type)) {
            fragment = new GuideOrderFragmen();
        }
        Bundle bundle=new Bundle();
        // Positions map to tags out of order: 0 to 1, 1 to 3, 2 to 2, 3 to 4; positions past 3 get
        // no tag.
        if(position==0){
            bundle.putString("tag","1");
        }else if(position==1){
            bundle.putString("tag","3");
        }else if(position==2){
            bundle.putString("tag","2");
        }else if(position==3){
            bundle.putString("tag","4");
        }
        bundle.putBoolean("isHelp",true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // One page per title.
        return titlies.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titlies[position];
    }
}
