/*
 * Shows orders in three groups, each with its own tab strip and pager, with one group's container
 * made visible per tap. init builds one MyHelpOrderAdapter per group from the same tab titles and
 * a group key string, attaches each adapter to its ViewPager and links each TabLayout to its
 * pager. Tapping one of the three group labels shows that group's container, hides the other two
 * and enlarges and bolds the tapped label. init ends by selecting the package group, so the screen
 * opens on it.
 */
package com.jalromex.xjpai.activity.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.adapter.my.MyHelpOrderAdapter;
import com.jalromex.xjpai.base.BasicActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * @Description: 帮助订单
 */
@SuppressLint("ValidFragment")
public class HelpOrderActivity extends BasicActivity {

    @BindView(R.id.helpPay_title)
    EaseTitleBar helpPayTitle;
    @BindView(R.id.helpPay_package)
    TextView helpPayPackage;
    @BindView(R.id.helpPay_car)
    TextView helpPayCar;
    @BindView(R.id.helpPay_guide)
    TextView helpPayGuide;
    @BindView(R.id.helpPay_package_vp)
    ViewPager helpPayPackageVp;
    @BindView(R.id.helpPay_car_vp)
    ViewPager helpPayCarVp;
    @BindView(R.id.helpPay_guide_vp)
    ViewPager helpPayGuideVp;
    @BindView(R.id.helpPay_package_tab)
    TabLayout helpPayPackageTab;
    @BindView(R.id.helpPay_packageLL)
    LinearLayout helpPayPackageLL;
    @BindView(R.id.helpPay_car_tab)
    TabLayout helpPayCarTab;
    @BindView(R.id.helpPay_carLL)
    LinearLayout helpPayCarLL;
    @BindView(R.id.helpPay_guide_tab)
    TabLayout helpPayGuideTab;
    @BindView(R.id.helpPay_guideLL)
    LinearLayout helpPayGuideLL;
    //构造适配器
    private MyHelpOrderAdapter packageAdapter;
    /**
     * The three adapters share one FragmentManager and differ only by the key string passed in
     * init.
     */
    private MyHelpOrderAdapter carAdapter;
    private MyHelpOrderAdapter guideAdapter;
    //添加页卡标题
    private String[] titlies = new String[]{"全部", "待支付", "待使用", "待退款"};

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_help_order;
    }

    @Override
    protected void init() {
        //创建适配器
        carAdapter = new MyHelpOrderAdapter(getSupportFragmentManager(), titlies, "car");
        // The keys "car", "package" and "guide" are what tell the adapters apart.
        packageAdapter = new MyHelpOrderAdapter(getSupportFragmentManager(), titlies, "package");
        guideAdapter = new MyHelpOrderAdapter(getSupportFragmentManager(), titlies, "guide");
        //viewpager加载adapter
        helpPayPackageVp.setAdapter(packageAdapter);
        helpPayCarVp.setAdapter(carAdapter);
        helpPayGuideVp.setAdapter(guideAdapter);
        //TabLayout 加载viewpager
        helpPayPackageTab.setupWithViewPager(helpPayPackageVp);
        helpPayCarTab.setupWithViewPager(helpPayCarVp);
        helpPayGuideTab.setupWithViewPager(helpPayGuideVp);
        // Passing the package label itself makes the switch match its id; without this call the
        // first visibility and label styles come only from the layout.
        onViewClicked(helpPayPackage);
    }

    @Override
    protected void initListener() {
        //标题栏监听
        helpPayTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.helpPay_package, R.id.helpPay_car, R.id.helpPay_guide})
    public void onViewClicked(View view) {
        // Every case sets all three containers and all three labels, so the result does not depend
        // on which group was shown before; an id outside the three cases changes nothing.
        switch (view.getId()) {
            case R.id.helpPay_package://礼包订单
                helpPayPackageLL.setVisibility(View.VISIBLE);
                helpPayCarLL.setVisibility(View.GONE);
                helpPayGuideLL.setVisibility(View.GONE);
                // The selected label gets 20sp and fake bold from its paint, while the other two
                // get 15sp and normal weight.
                helpPayPackage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                helpPayPackage.getPaint().setFakeBoldText(true);
                helpPayCar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                helpPayCar.getPaint().setFakeBoldText(false);
                helpPayGuide.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                helpPayGuide.getPaint().setFakeBoldText(false);
                break;
            case R.id.helpPay_car://车队订单
                helpPayPackageLL.setVisibility(View.GONE);
                helpPayCarLL.setVisibility(View.VISIBLE);
                helpPayGuideLL.setVisibility(View.GONE);
                helpPayPackage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                helpPayPackage.getPaint().setFakeBoldText(false);
                helpPayCar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                helpPayCar.getPaint().setFakeBoldText(true);
                helpPayGuide.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                helpPayGuide.getPaint().setFakeBoldText(false);
                break;
            case R.id.helpPay_guide://导游订单
                helpPayPackageLL.setVisibility(View.GONE);
                helpPayCarLL.setVisibility(View.GONE);
                helpPayGuideLL.setVisibility(View.VISIBLE);
                helpPayPackage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                helpPayPackage.getPaint().setFakeBoldText(false);
                helpPayCar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                helpPayCar.getPaint().setFakeBoldText(false);
                helpPayGuide.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                helpPayGuide.getPaint().setFakeBoldText(true);
                break;
        }
    }
}
