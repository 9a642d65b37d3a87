/*
 * Shows orders of one kind across five tabs. The "type" extra selects the title text and is passed
 * with the tab titles to MyOrderAdapter, which backs the ViewPager the TabLayout follows. On
 * destroy it starts MainActivity from the application context when AppManager reports that
 * MainActivity is not open.
 */
package com.jalromex.xjpai.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.jalromex.xjpai.BaseApplication;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.adapter.my.MyOrderAdapter;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.utils.app.AppManager;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * 我的订单
 */
public class MyOrderActivty extends BasicActivity{
    private static final String TAG = "MyOrderActivty";

    @BindView(R.id.packageOrder_title)
    EaseTitleBar packageOrderTitle;
    @BindView(R.id.packageOrder_tab)
    TabLayout packageOrderTab;
    @BindView(R.id.packageOrder_viewpager)
    ViewPager packageOrderViewpager;

    private MyOrderAdapter adapter;
    /**
     * Five tab titles, given to MyOrderAdapter together with type.
     */
    private String[] titlies={"全部","待支付","待使用","待退款","待评价"};
    private  String type="";

    @Override
    protected void onGetBundle(Bundle bundle) {
        // An absent key falls back to "package", so that value is the default for both the title
        // and the adapter.
        type=bundle.getString("type","package");
    }

    @Override
    protected void init() {
        // Any other value, e.g. "hotel", gets the generic title but is still passed unchanged to
        // MyOrderAdapter.
        if("package".equals(type))
        {
            packageOrderTitle.setTitle("套餐订单");
        }else if("guide".equals(type))
        {
            packageOrderTitle.setTitle("导游订单");
        }else if("car".equals(type))
        {
            packageOrderTitle.setTitle("租车订单");
        }else
        {
            packageOrderTitle.setTitle("订单");
        }
        adapter=new MyOrderAdapter(getSupportFragmentManager(),titlies,type);
        packageOrderViewpager.setAdapter(adapter);
        packageOrderTab.setupWithViewPager(packageOrderViewpager);
    }

    @Override
    protected void initListener() {
        //标题栏接口
        packageOrderTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The check runs after super.onDestroy, on every destruction of this screen, including
        // ones not caused by the back button.
        if (!AppManager.get().containActivity(MainActivity.class)) {

            Intent intent = new Intent(BaseApplication.getContext(), MainActivity.class);

            // The application context is not an Activity, so Android requires NEW_TASK to start an
            // activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            BaseApplication.getContext().startActivity(intent);

        }
    }
}
