/*
 * Shows two coupon lists in a ViewPager under a CaterpillarIndicator tab strip. init builds two
 * CashCouponFragment pages that differ only by their setType value, then ties the pager and
 * indicator together. No listeners are set in initListener; the back button is wired in init
 * instead.
 */
package com.jalromex.xjpai.activity.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.adapter.HomeViewPagerAdapter;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.fragment.my.CashCouponFragment;
import com.jalromex.xjpai.widget.CaterpillarIndicator;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券和现金卷
 */
public class MyCouponActivty extends BasicActivity {

    @BindView(R.id.coupon_title)
    EaseTitleBar couponTitle;
    @BindView(R.id.messageList_indicator)
    CaterpillarIndicator messageListIndicator;
    @BindView(R.id.messageList_viewPager)
    ViewPager messageList_viewPager;

    private CashCouponFragment fragment1,fragment2;
    @Override
    protected int getViewId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init() {
        couponTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // List order sets page order: index 0 holds type 2 and index 1 holds type 1. The titles
        // added below must follow the same order so each tab names its page.
        List <Fragment> list = new ArrayList <> ();
        fragment1=new CashCouponFragment();
        fragment1.setType(2);
        list.add(fragment1);
        fragment2=new CashCouponFragment();
        fragment2.setType(1);
        list.add(fragment2);
        messageList_viewPager.setAdapter (new HomeViewPagerAdapter(getSupportFragmentManager (),list));

        List <CaterpillarIndicator.TitleInfo> titleList = new ArrayList<> ();
        titleList.add (new CaterpillarIndicator.TitleInfo ("优惠券"));
        titleList.add (new CaterpillarIndicator.TitleInfo ("现金券"));
        // Runs after the pager has its adapter, with the titles built in page order, so the
        // indicator attaches to a pager that already has both pages.
        messageListIndicator.init (0, titleList, messageList_viewPager);
    }

}
