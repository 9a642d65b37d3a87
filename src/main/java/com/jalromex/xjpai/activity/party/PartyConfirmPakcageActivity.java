/*
 * Loads one party collection order by its orderNo, shows what it covers, and builds a create
 * request for this member's share. Subclasses change four hooks: load, total, put and createCode;
 * counts, the coupon list, friend payment, submit and payment are shared. showTotal runs after
 * every input change and only prices once price is set. submit sends orderNo, the hook's fields,
 * either the friend as payer or the chosen coupon, and the total. A returned order number then
 * either closes the screen (friend pays) or opens the pay dialog, and any dismissal of that dialog
 * closes the screen.
 */
package com.jalromex.xjpai.activity.party;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.easeui.cache.UserCacheManager;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.NewWebViewActivity;
import com.jalromex.xjpai.activity.message.ChoosePaymentActivity;
import com.jalromex.xjpai.activity.scenicspot.PackageDetailsActivity;
import com.jalromex.xjpai.adapter.CouponSelectAdapter;
import com.jalromex.xjpai.api.MyAPI;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.dialog.PayPopupDialog;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.my.CouponBean;
import com.jalromex.xjpai.model.party.PartyPackageDetailDto;
import com.jalromex.xjpai.utils.MoneyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A party member pays their share of a collection the party started: a package or an activity
 * (adults and children) here, a car in PartyConfirmCarActivity. A coupon, or a friend in the party
 * who then pays, may be chosen; otherwise the pay dialog opens.
 */
public class PartyConfirmPakcageActivity extends BasicActivity {
    @BindView(R.id.confirmPackage_title)
    EaseTitleBar confirmPackageTitle;
    @BindView(R.id.confirmPackage_total)
    TextView confirmPackageTotal;
    @BindView(R.id.confirmPackage_img)
    EaseImageView confirmPackageImg;
    @BindView(R.id.confirmPackage_name)
    TextView confirmPackageName;
    @BindView(R.id.confirmPackage_startDate)
    TextView confirmPackageStartDate;
    @BindView(R.id.confirmPackage_insurance)
    CheckBox confirmPackageInsurance;
    @BindView(R.id.confirmPackage_coupon)
    RecyclerView confirmPackageCoupon;
    @BindView(R.id.confirmPackage_helpCheck)
    CheckBox confirmPackageHelpCheck;
    @BindView(R.id.confirmPackage_help)
    TextView confirmPackageHelp;
    @BindView(R.id.confirmPackage_helpRl)
    RelativeLayout confirmPackage_helpRl;
    @BindView(R.id.confirmPackage_activityNum)
    LinearLayout confirmPackage_activityNum;
    @BindView(R.id.confirmPackage_totalNum)
    TextView confirmPackage_totalNum;
    @BindView(R.id.confirmPackage_tv)
    TextView confirmPackage_tv;
    @BindView(R.id.confirmPackage_ertongtv)
    TextView confirmPackage_ertongtv;
    @BindView(R.id.confirmPackage_chengrenPrice)
    TextView confirmPackage_chengrenPrice;
    @BindView(R.id.confirmPackage_ertongPrice)
    TextView confirmPackage_ertongPrice;
    @BindView(R.id.confirmPackage_RL)
    RelativeLayout confirmPackage_RL;

    /**
     * Shared with subclasses for their own requests.
     */
    protected PartyApi partyApi = Http.http.createApi(PartyApi.class);
    /**
     * A type of "activity" switches the detail code, create code, coupon type and detail page.
     * Anything else, including the "package" default, takes the package path.
     */
    protected String type, groupId, orderNo;
    /**
     * Price of one adult (or the car share), of one child, and the chosen coupon's value; null
     * price means the collection has not loaded.
     */
    protected String price, childPrice = "0", coupon = "0";
    /**
     * An empty couponId means no coupon. friend holds the chosen payer's id and stays empty until
     * one is picked. packageId is null until the detail loads, and the detail-page tap waits for
     * it.
     */
    private String couponId = "", friend = "", packageId;
    /**
     * Adults never go below 1 and children never below 0; onViewClicked enforces both limits.
     */
    private int adults = 1, children = 0;
    /**
     * Once loaded, index 0 is always the "no coupon" entry, so list positions equal adapter
     * positions.
     */
    private final List<CouponBean> coupons = new ArrayList<>();
    private CouponSelectAdapter couponAdapter;
    private PayPopupDialog payPopupDialog;

    @Override
    protected int getViewId() {
        return R.layout.activity_party_confirm_package;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        type = bundle.getString("type", "package");
        groupId = bundle.getString("groupId", "");
        orderNo = bundle.getString("orderNo", "");
    }

    @Override
    protected void init() {
        confirmPackageTitle.setTitle("确认订单").setLeftClickListener(v -> finish());
        confirmPackageCoupon.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before initListener attaches its click handler.
        couponAdapter = new CouponSelectAdapter(coupons, confirmPackageCoupon);
        confirmPackageCoupon.setAdapter(couponAdapter);
        // load is a subclass hook; PartyConfirmCarActivity fetches a car order here instead.
        load();
    }

    @Override
    protected void initListener() {
        couponAdapter.setOnItemClickListener((view, position) -> {
            // Position 0 is the inserted "no coupon" row and resets both fields; any other
            // position takes that coupon's value and id.
            coupon = position == 0 ? "0" : coupons.get(position).getValue();
            couponId = position == 0 ? "" : coupons.get(position).getId();
            showTotal();
        });
        confirmPackageHelpCheck.setOnCheckedChangeListener((button, checked) -> {
            // Checking the box with no payer chosen opens the chooser; onActivityResult unchecks
            // it again if nothing is picked.
            if (checked && friend.isEmpty()) {
                chooseFriend();
            }
            // A friend's payment cannot use a coupon, so the coupon list is hidden while the box
            // is checked.
            confirmPackageCoupon.setVisibility(checked ? View.GONE : View.VISIBLE);
            showTotal();
        });
        confirmPackageInsurance.setOnCheckedChangeListener((button, checked) -> showTotal());
        // The package (or activity) page, opened from here without its buy button.
        confirmPackage_RL.setOnClickListener(v -> {
            if (packageId != null) {
                Bundle bundle = new Bundle();
                bundle.putString("packageId", packageId);
                bundle.putString("from", PartyConfirmPakcageActivity.class.getName());
                readyGo("activity".equals(type) ? NewWebViewActivity.class : PackageDetailsActivity.class, bundle);
            }
        });
        getFailure().setOnClickListener(v -> load());
    }

    protected void load() {
        showLoadingDialog();
        // The activity path uses its own detail request code; the response type is the same.
        String code = "activity".equals(type) ? BusicodeContants.partyPackageOrderDetail1 : BusicodeContants.partyPackageOrderDetail;
        partyApi.partyPackageOrderDetail(JsonCreatUtils.getInstance().jsonParamOne(code, "orderNo", orderNo))
                .enqueue(new CallBack<PartyPackageDetailDto>() {
                    @Override
                    public void success(PartyPackageDetailDto d) {
                        dismissLoadingDialog();
                        if (d == null) {
                            getFailure().setVisibility(View.VISIBLE);
                            return;
                        }
                        getFailure().setVisibility(View.GONE);
                        price = d.getPrice();
                        childPrice = d.getChildUnitPrice();
                        packageId = d.getPackageId();
                        ImageLoadUtil.displayImage(mContent, d.getCover(), confirmPackageImg);
                        confirmPackageName.setText(d.getPackageName());
                        confirmPackageStartDate.setText(d.getStartTime());
                        confirmPackage_chengrenPrice.setText("￥" + price);
                        confirmPackage_ertongPrice.setText("￥" + childPrice);
                        showTotal();
                        // Activities use a fixed coupon type; a package uses the type sent with
                        // the order.
                        loadCoupons("activity".equals(type) ? "7" : d.getQuanType(), "1", packageId);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoadingDialog();
                        getFailure().setVisibility(View.VISIBLE);
                        showMessage(msg);
                    }
                });
    }

    protected void loadCoupons(String quanType, String orderType, String packageId) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", "0");
        map.put("quanType", quanType);
        map.put("orderType", orderType);
        // For a car order this is an empty string.
        map.put("packageId", packageId);
        Http.http.createApi(MyAPI.class).userCouponList(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.selectByUserIdAndQuanTypeAndPackageId, map))
                .enqueue(new CallBack<List<CouponBean>>() {
                    @Override
                    public void success(List<CouponBean> data) {
                        // Replaces the list rather than adding to it, so a reload after a retry
                        // does not duplicate coupons.
                        coupons.clear();
                        if (data != null) {
                            coupons.addAll(data);
                        }
                        CouponBean none = new CouponBean();
                        none.setSelected(true);
                        // The blank bean inserted first and marked selected stands for "no coupon"
                        // and is the default.
                        coupons.add(0, none);
                        couponAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // On failure the list keeps its earlier contents, which may be empty.
                        showMessage(msg);
                    }
                });
    }

    /**
     * What this member pays; a friend who pays gets no coupon.
     */
    protected String total() {
        return MoneyUtil.getPackagePrice(payCoupon(), String.valueOf(adults), price, String.valueOf(children), childPrice, null, (String) null);
    }

    protected String payCoupon() {
        return confirmPackageHelpCheck.isChecked() ? "0" : coupon;
    }

    protected void showTotal() {
        confirmPackage_tv.setText(String.valueOf(adults));
        confirmPackage_ertongtv.setText(String.valueOf(children));
        // With 2 adults and 1 child, the line reads 共3人.
        confirmPackage_totalNum.setText("共" + (adults + children) + "人");
        // Before the detail loads, only the counts update and the total line stays as it was.
        if (price != null) {
            confirmPackageTotal.setText("￥" + MoneyUtil.addComma(total()));
        }
    }

    /**
     * The request's own parameters: the counts here, the insurance for a car.
     */
    protected void put(Map<String, Object> map) {
        map.put("buyNum", adults);
        map.put("childrenNum", children);
    }

    protected String createCode() {
        return "activity".equals(type) ? BusicodeContants.userPartyPackageOrderCreate1 : BusicodeContants.userPartyPackageOrderCreate;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirmPackage_helpRl:
                chooseFriend();
                break;
            case R.id.confirmPackage_plus:
                adults++;
                break;
            case R.id.confirmPackage_reduce:
                // The adult count stops at 1 and the child count at 0, so a reduce tap at the
                // floor only repaints.
                if (adults > 1) adults--;
                break;
            case R.id.confirmPackage_ertongplus:
                children++;
                break;
            case R.id.confirmPackage_ertongreduce:
                if (children > 0) children--;
                break;
            case R.id.confirmPackage_submit:
                submit();
                return;
        }
        // Every tap except submit ends with a repaint, even a tap on an unknown view.
        showTotal();
    }

    private void chooseFriend() {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        // Request code 89 is the one onActivityResult handles.
        readyGoForResult(ChoosePaymentActivity.class, 89, bundle);
    }

    private void submit() {
        // No order is created until the detail has loaded, and a null price means it has not.
        if (price == null) {
            showMessage("获取数据失败!");
            return;
        }
        // Read once, so the response handler uses the choice made at tap time even if the box
        // changes while the request runs.
        final boolean byFriend = confirmPackageHelpCheck.isChecked();
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        // The hook adds buyNum and childrenNum here, or only insurance for a car.
        put(map);
        // Payer and coupon exclude each other, so a friend-paid order never carries userCouponId.
        if (byFriend) {
            map.put("payUserId", friend);
        } else if (!couponId.isEmpty()) {
            map.put("userCouponId", couponId);
        }
        // The total is computed on this device by the same rule the screen shows.
        map.put("orderTotal", total());
        showLoadingDialog();
        partyApi.returnString(JsonCreatUtils.getInstance().jsonParamMap(createCode(), map)).enqueue(new CallBack<String>() {
            @Override
            public void success(String newOrderNo) {
                dismissLoadingDialog();
                // An empty order number counts as a failure even though the request itself
                // succeeded.
                if (TextUtils.isEmpty(newOrderNo)) {
                    showMessage("下单失败");
                } else if (byFriend) {
                    showMessage("发起好友代付成功，请提醒好友支付");
                    finish();
                } else {
                    pay(newOrderNo);
                }
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                showMessage(msg);
            }
        });
    }

    private void pay(String newOrderNo) {
        payPopupDialog = new PayPopupDialog(this, newOrderNo, new PayPopupDialog.CallBack() {
            @Override
            public void success() {
                showMessage("支付成功");
                payPopupDialog.dismiss();
            }

            @Override
            public void cancel() {
                showMessage("支付取消");
                payPopupDialog.dismiss();
            }

            @Override
            public void fail() {
                showMessage("支付失败");
                payPopupDialog.dismiss();
            }
        });
        // Each callback dismisses the dialog, and any dismissal closes this screen, so the member
        // never returns here after paying.
        payPopupDialog.setOnDismissListener(dialog -> finish());
        payPopupDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 89) {
            return;
        }
        // A non-empty "newmembers" extra is the chosen payer.
        if (resultCode == RESULT_OK && data != null && !TextUtils.isEmpty(data.getStringExtra("newmembers"))) {
            friend = data.getStringExtra("newmembers");
            EaseUser user = UserCacheManager.getEaseUser(friend);
            // Shows the cached nickname, or the raw id when the user is not cached.
            confirmPackageHelp.setText("替我付款 (" + (user != null ? user.getNickname() : friend) + ")");
            // friend is set first, so the checked-change listener sees a payer and does not reopen
            // the chooser.
            confirmPackageHelpCheck.setChecked(true);
        } else if (friend.isEmpty()) {
            // Cancelling when no payer was ever chosen unchecks the box; an earlier choice stays
            // in force.
            confirmPackageHelpCheck.setChecked(false);
        }
    }
}
