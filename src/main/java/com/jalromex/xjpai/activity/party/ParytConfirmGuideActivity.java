/*
 * Confirmation screen for an already created party guide order. It fetches the order's details by
 * orderNo and the user's coupon list, then lets the user either pick a coupon or have a chosen
 * friend pay. It then submits a new order and, when paying alone, opens a payment dialog. The
 * listeners, the friend picker result and the two network callbacks share the fields prices,
 * couponid, chooseFriends, guideDetailDto and orderTotal. Every change to the coupon or payer
 * recomputes orderTotal from the unit price. The pay button sends whatever orderTotal holds at
 * that moment.
 */
package com.jalromex.xjpai.activity.party;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.message.ChoosePaymentActivity;
import com.jalromex.xjpai.activity.my.order.OrderGuideDetailsActivity;
import com.jalromex.xjpai.adapter.CouponSelectAdapter;
import com.jalromex.xjpai.api.MyAPI;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.dialog.PayPopupDialog;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.my.CouponBean;
import com.jalromex.xjpai.model.party.PartyGuideDetailDto;
import com.jalromex.xjpai.utils.MoneyUtil;
import com.hyphenate.easeui.cache.UserCacheManager;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认大咖
 */
public class ParytConfirmGuideActivity extends BasicActivity {
    private static final String TAG = "ParytConfirmGuideActivi";
    @BindView(R.id.partyConfirmGuide_title)
    EaseTitleBar partyConfirmGuideTitle;
    @BindView(R.id.partyConfirmGuide_img)
    EaseImageView partyConfirmGuideImg;
    @BindView(R.id.partyConfirmGuide_name)
    TextView partyConfirmGuideName;
    @BindView(R.id.partyConfirmGuide_sex)
    TextView partyConfirmGuideSex;
    @BindView(R.id.partyConfirmGuide_startAdd)
    TextView partyConfirmGuideStartAdd;
    @BindView(R.id.partyConfirmGuide_endAdd)
    TextView partyConfirmGuideEndAdd;
    @BindView(R.id.partyConfirmGuide_startTime)
    TextView partyConfirmGuideStartTime;
    @BindView(R.id.partyConfirmGuide_endTime)
    TextView partyConfirmGuideEndTime;
    @BindView(R.id.partyConfirmGuide_help)
    TextView partyConfirmGuideHelp;
    @BindView(R.id.partyConfirmGuide_helpCheck)
    CheckBox partyConfirmGuideHelpCheck;
    @BindView(R.id.partyConfirmGuide_coupon)
    RecyclerView partyConfirmGuideCoupon;
    @BindView(R.id.partyConfirmGuide_money)
    TextView partyConfirmGuideMoney;
    @BindView(R.id.partyConfirmGuide_price)
    TextView partyConfirmGuidePrice;
    /**
     * Taken from the bundle and passed on to ChoosePaymentActivity each time the friend picker
     * opens.
     */
    private String groupId;
    private PartyApi partyApi = Http.http.createApi(PartyApi.class);
    /**
     * The guide order whose details are loaded. confirmation sends it as partyGuideOrderNo, while
     * the order it creates gets a separate number from the server.
     */
    private String orderNo;
    private PartyGuideDetailDto guideDetailDto;
    /**
     * After a load, index 0 holds an empty "no coupon" entry, so real coupons start at index 1.
     */
    private List<CouponBean> couponBeanList = new ArrayList<>();
    private CouponSelectAdapter couponSelectAdapter;
    private PayPopupDialog payPopupDialog;
    /**
     * Discount value of the chosen coupon, passed to MoneyUtil.getPartyGuidePrice. "0" means no
     * coupon.
     */
    private String prices = "0";
    /**
     * Empty means no coupon, and confirmation then leaves userCouponId out of the request.
     */
    private String couponid = "";
    /**
     * Set to the unit price when the details arrive, and replaced on every coupon or payer change.
     * Its value at pay time is sent as orderTotal.
     */
    private String orderTotal = "0.0";
    /**
     * User id of the friend picked to pay. Empty means none has been chosen, which decides whether
     * checking the box opens the picker.
     */
    private String chooseFriends = "";


    @Override
    protected void onGetBundle(Bundle bundle) {
        // Missing keys fall back to empty strings, so an absent orderNo is still sent to the
        // detail request as "".
        groupId = bundle.getString("groupId", "");
        orderNo = bundle.getString("orderNo", "");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_party_confirm_guide;
    }

    @Override
    protected void init() {
        partyConfirmGuideCoupon.setLayoutManager(new LinearLayoutManager(this));
        couponSelectAdapter = new CouponSelectAdapter(couponBeanList, partyConfirmGuideCoupon);
        partyConfirmGuideCoupon.setAdapter(couponSelectAdapter);
        partyConfirmGuideCoupon.setNestedScrollingEnabled(false);
        // Both requests start at once and complete independently. Each one shows and dismisses the
        // loading dialog.
        partyGuideOrderDetail();
        getuserCouponList();


    }

    @Override
    protected void initListener() {
        //eastitle 左边返回监听
        partyConfirmGuideTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //选择好友代付监听
        partyConfirmGuideHelpCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Friend payment sends no coupon, so the coupon list is hidden. With no friend yet
                // the picker opens under request code 89. Otherwise the total is recomputed with a
                // "0" discount.
                if (isChecked) {
                    partyConfirmGuideCoupon.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(chooseFriends)) {
                        Bundle extras = new Bundle();
                        extras.putString("groupId", groupId);
                        readyGoForResult(ChoosePaymentActivity.class, 89, extras);
                    } else if (guideDetailDto != null) {
                        orderTotal = MoneyUtil.getPartyGuidePrice("0", guideDetailDto.getUnitPrice());
                        partyConfirmGuideMoney.setText(MoneyUtil.addComma(orderTotal));
                    }
                } else {
                    // Unchecking goes back to self payment, so the last chosen coupon value in
                    // prices is applied again.
                    if (guideDetailDto != null) {
                        orderTotal = MoneyUtil.getPartyGuidePrice(prices, guideDetailDto.getUnitPrice());
                        partyConfirmGuideMoney.setText(MoneyUtil.addComma(orderTotal));
                    }
                    partyConfirmGuideCoupon.setVisibility(View.VISIBLE);
                }
            }
        });
        //优惠券选择监听
        couponSelectAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Index 0 is the placeholder added in getuserCouponList. Picking it clears both
                // the discount and the coupon id.
                if (position == 0) {//代表不使用优惠券
                    prices = "0";
                    couponid = "";
                } else {
                    prices = couponBeanList.get(position).getValue();
                    couponid = couponBeanList.get(position).getId();
                }
                // Before the details arrive, only prices and couponid change. The displayed total
                // stays as it is.
                if (guideDetailDto != null) {
                    orderTotal = MoneyUtil.getPartyGuidePrice(prices, guideDetailDto.getUnitPrice());
                    partyConfirmGuideMoney.setText(MoneyUtil.addComma(orderTotal));
                }
            }
        });
        //获取失败监听
        getFailure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying reloads only the order details; the coupon list is not requested again.
                partyGuideOrderDetail();
            }
        });
    }


    /**
     * 获取用户优惠券列表
     */
    private void getuserCouponList() {
        showLoadingDialog();
        Map<String, Object> objectMap = new HashMap<>();
        // These three values are fixed filters sent to the coupon query together with its
        // busicode.
        objectMap.put("status", "0");//优惠券状态
        objectMap.put("quanType", "5");//优惠券类型
        objectMap.put("orderType", "3");//订单类型
        Http.http.createApi(MyAPI.class).userCouponList(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.selectByUserIdAndQuanTypeAndPackageId, objectMap)).enqueue(new CallBack<List<CouponBean>>() {
            @Override
            public void success(List<CouponBean> bean) {
                dismissLoadingDialog();
                // The list is cleared before adding, so a repeat call does not duplicate entries.
                // A null response leaves only the placeholder.
                couponBeanList.clear();
                if (bean != null)
                    couponBeanList.addAll(bean);
                // The placeholder has no value or id and starts selected, matching the position 0
                // case in the item click listener.
                CouponBean bean1 = new CouponBean();
                bean1.setSelected(true);
                couponBeanList.add(0, bean1);
                couponSelectAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int statusCode, String erroMsg) {
                dismissLoadingDialog();
                showMessage(erroMsg);
            }
        });
    }


    /**
     * 派对大咖订单详情
     */
    private void partyGuideOrderDetail() {
        showLoadingDialog();
        final Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("orderNo", orderNo);//订单号
        partyApi.partyGuideOrderDetail(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.partyGuideOrderDetail, paramMap)).enqueue(new CallBack<PartyGuideDetailDto>() {
            @Override
            public void success(PartyGuideDetailDto detailDto) {
                dismissLoadingDialog();
                guideDetailDto = detailDto;
                // A null body is treated like a failure and shows the retry view.
                if (guideDetailDto != null) {
                    getFailure().setVisibility(View.GONE);
                    ImageLoadUtil.displayImage(mContent, guideDetailDto.getAvatar(), partyConfirmGuideImg);
                    partyConfirmGuideName.setText(guideDetailDto.getGuide());
                    // Only gender "1" and "2" get a label. Any other value leaves the sex text as
                    // it was.
                    if ("1".equals(guideDetailDto.getGender())) {
                        partyConfirmGuideSex.setText("男" + guideDetailDto.getAge() + "岁");
                    } else if ("2".equals(guideDetailDto.getGender())) {
                        partyConfirmGuideSex.setText("女" + guideDetailDto.getAge() + "岁");
                    }
                    partyConfirmGuideStartAdd.setText(guideDetailDto.getAddress());
                    partyConfirmGuideEndAdd.setText(guideDetailDto.getEndAddr());
                    partyConfirmGuideStartTime.setText(guideDetailDto.getStartTime());
                    partyConfirmGuideEndTime.setText(guideDetailDto.getEndTime());
                    partyConfirmGuidePrice.setText("共" + guideDetailDto.getOrderTotal() + "元/每人" + guideDetailDto.getUnitPrice() + "元");
                    // The total starts from the unit price with no discount. Later coupon or payer
                    // changes recompute it through getPartyGuidePrice.
                    orderTotal = guideDetailDto.getUnitPrice();
                    partyConfirmGuideMoney.setText(MoneyUtil.addComma(orderTotal));
                } else {
                    getFailure().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(int statusCode, String erroMsg) {
                getFailure().setVisibility(View.VISIBLE);
                dismissLoadingDialog();
                showMessage(erroMsg);
            }
        });
    }

    /**
     * 确认结算
     */
    private void confirmation() {
        // Without details there is no unit price or total worth sending, so no request is made.
        if (guideDetailDto == null) {
            showMessage("获取数据失败!");
            return;
        }
        showLoadingDialog();
        final Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("partyGuideOrderNo", orderNo);//大咖订单号
        // With friend payment only payUserId is added and any selected coupon is ignored.
        // Otherwise userCouponId is added only when a real coupon is chosen.
        if (partyConfirmGuideHelpCheck.isChecked()) {
            paramMap.put("payUserId", chooseFriends);//代付的用户id
        } else {
            if (!TextUtils.isEmpty(couponid))
                paramMap.put("userCouponId", couponid);//优惠券id
        }
        paramMap.put("orderTotal", orderTotal);//订单总额
        partyApi.returnString(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.userPartyGuideOrderCreate, paramMap)).enqueue(new CallBack<String>() {
            @Override
            public void success(String newOrderNo) {
                dismissLoadingDialog();
                // An empty returned order number is reported as a failure and the screen stays
                // open.
                if (!TextUtils.isEmpty(newOrderNo)) {
                    if (!partyConfirmGuideHelpCheck.isChecked()) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("orderNo", newOrderNo);
                        // Each of success, cancel and fail dismisses the dialog, so the dismiss
                        // listener below runs on every outcome.
                        payPopupDialog = new PayPopupDialog(ParytConfirmGuideActivity.this, newOrderNo, new PayPopupDialog.CallBack() {
                            @Override
                            public void success() {
                                payPopupDialog.dismiss();
                                showMessage("支付成功");
                            }

                            @Override
                            public void cancel() {
                                payPopupDialog.dismiss();
                                showMessage("支付取消");
                            }

                            @Override
                            public void fail() {
                                payPopupDialog.dismiss();
                                showMessage("支付失败");
                            }
                        });
                        payPopupDialog.show();
                        payPopupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The new order number, not the original orderNo, is what the
                                // details screen receives.
                                readyGo(OrderGuideDetailsActivity.class, bundle);
                                finish();
                            }
                        });
                    } else {
                        // In friend payment no payment is made here; the friend pays the new
                        // order.
                        showMessage("发起好友代付成功，请提醒好友支付");
                        finish();
                    }

                } else {
                    showMessage("获取数据失败");
                }
            }

            @Override
            public void fail(int statusCode, String erroMsg) {
                dismissLoadingDialog();
                showMessage(erroMsg);
            }
        });
    }

    /**
     * 选择代付好友返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK takes the chosen friend. A cancelled picker with no friend chosen yet unchecks
        // the box; otherwise chooseFriends and the checkbox stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 89:
                    // The coupon list stays hidden whatever the cache lookup below finds.
                    partyConfirmGuideCoupon.setVisibility(View.GONE);
                    chooseFriends = data.getStringExtra("newmembers");
                    // A cached user gives the nickname directly. Otherwise
                    // EaseUserUtils.showUserData fills the help label for that id.
                    EaseUser easeUser = UserCacheManager.getEaseUser(chooseFriends);
                    if (easeUser != null) {
                        partyConfirmGuideHelp.setText("替我付款 (" + easeUser.getNickname() + ")");
                        partyConfirmGuideCoupon.setVisibility(View.GONE);
                        orderTotal = MoneyUtil.getPartyGuidePrice("0", guideDetailDto.getUnitPrice());
                        partyConfirmGuideMoney.setText(MoneyUtil.addComma(orderTotal));
                    } else {
                        EaseUserUtils.showUserData(mContent, chooseFriends, null, partyConfirmGuideHelp);
                        if (guideDetailDto != null) {
                            orderTotal = MoneyUtil.getPartyGuidePrice("0", guideDetailDto.getUnitPrice());
                            partyConfirmGuideMoney.setText(MoneyUtil.addComma(orderTotal));
                        }
                    }
                    // If the box was unchecked, this fires the checked-change listener. Because
                    // chooseFriends is now set, the listener only recomputes the total with a "0"
                    // discount instead of reopening the picker.
                    partyConfirmGuideHelpCheck.setChecked(true);
                    break;
            }
        } else if (requestCode == 89 && TextUtils.isEmpty(chooseFriends)) {
            // Unchecking fires the listener, which shows the coupon list again and restores the
            // coupon-based total. A friend chosen earlier keeps the box as it was.
            partyConfirmGuideHelpCheck.setChecked(false);
        }
    }

    @OnClick({R.id.partyConfirmGuide_helpRl, R.id.partyConfirmGuide_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The row opens the picker even when a friend is already chosen, so the payer can be
            // changed.
            case R.id.partyConfirmGuide_helpRl:
                Bundle extras = new Bundle();
                extras.putString("groupId", groupId);
                readyGoForResult(ChoosePaymentActivity.class, 89, extras);
                break;
            case R.id.partyConfirmGuide_pay:
                confirmation();
                break;
        }
    }
}
