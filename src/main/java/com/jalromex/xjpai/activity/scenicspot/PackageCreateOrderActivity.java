/*
 * Builds and submits an order for either a package (a PackageDetailDtos from the "packageData"
 * extra) or an activity (a BannerListDto from "activityData"); onGetBundle picks one source, and
 * later code tells them apart by whether detailDtos is non-null. init fills the screen from that
 * source, wires the adult and child steppers for packages, and starts the asynchronous coupon
 * fetch. Stepper clicks, coupon picks and traveler-row changes feed updateOrderTotal, which
 * rewrites the orderTotal field. On submit, once isCert and checkData pass, one of three create
 * methods posts a parameter map built from the shared fields (coupon, couponid, orderTotal,
 * customerInfo, bundle). Package and plain activity orders then open PayPopupDialog with the
 * returned string, while group activity orders just finish with RESULT_OK.
 */
package com.jalromex.xjpai.activity.scenicspot;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.NewWebViewActivity;
import com.jalromex.xjpai.activity.my.IdCardActivity;
import com.jalromex.xjpai.activity.my.order.OrderPackageDetailsActivity;
import com.jalromex.xjpai.adapter.CouponSelectAdapter;
import com.jalromex.xjpai.api.AuthApi;
import com.jalromex.xjpai.api.MyAPI;
import com.jalromex.xjpai.api.ScenicspotApi;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.dialog.PayPopupDialog;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.my.CouponBean;
import com.jalromex.xjpai.model.scenicspot.BannerListDto;
import com.jalromex.xjpai.model.scenicspot.PackageDetailDtos;
import com.jalromex.xjpai.utils.ButtonUtils;
import com.jalromex.xjpai.utils.CalcUtils;
import com.jalromex.xjpai.utils.MoneyUtil;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageCreateOrderActivity extends BasicActivity {
    public static final String TAG = "PackageCreateOrderActivity";
    
    @BindView(R.id.packagePlaceOrder_img)
    EaseImageView packagePlaceOrderImg;
    @BindView(R.id.packagePlaceOrder_name)
    TextView packagePlaceOrderName;
    @BindView(R.id.packagePlaceOrder_num)
    TextView packagePlaceOrderNum;
    @BindView(R.id.packagePlaceOrder_startDate)
    TextView packagePlaceOrderStartDate;
    @BindView(R.id.packagePlaceOrder_addImg)
    ImageView packagePlaceOrderAddImg;
    @BindView(R.id.packagePlaceOrder_personnel)
    LinearLayout packagePlaceOrderPersonnel;
    @BindView(R.id.packagePlaceOrder_coupon)
    RecyclerView packagePlaceOrderCoupon;
    @BindView(R.id.packagePlaceOrder_total)
    TextView packagePlaceOrderTotal;
    @BindView(R.id.packagePlaceOrder_submit)
    TextView packagePlaceOrderSubmit;
    @BindView(R.id.packagePlaceOrder_Bottom)
    LinearLayout packagePlaceOrderBottom;
    @BindView(R.id.packagePlaceOrder_title)
    EaseTitleBar packagePlaceOrderTitle;
    @BindView(R.id.packagePlaceOrder_insurance)
    CheckBox packagePlaceOrderInsurance;

    
    @BindView(R.id.webview_reduce)
    ImageView webview_reduce;
    @BindView(R.id.webview_tv)
    TextView webview_tv;
    @BindView(R.id.webview_plus)
    ImageView webview_plus;
    @BindView(R.id.webview_chengrenPrice)
    TextView webview_chengrenPrice;
    @BindView(R.id.webview_ertongPrice)
    TextView webview_ertongPrice;
    @BindView(R.id.webview_ertongRl)
    RelativeLayout webview_ertongRl;
    @BindView(R.id.webview_ertongreduce)
    ImageView webview_ertongreduce;
    @BindView(R.id.webview_ertongtv)
    TextView webview_ertongtv;
    @BindView(R.id.webview_ertongplus)
    ImageView webview_ertongplus;
    @BindView(R.id.rel_number)
    RelativeLayout relNumber;
    @BindView(R.id.webview_tips)
    TextView webview_tips;
    @BindView(R.id.webview_chengren)
    TextView webview_chengrene;
    @BindView(R.id.rel_numberLine)
    View rel_numberLine;
    
    /**
     * Each API proxy is created once per activity and reused: scenicspotApi for package orders,
     * authApi for activity orders, myAPi for the coupon list.
     */
    private ScenicspotApi scenicspotApi = Http.http.createApi(ScenicspotApi.class);
    private AuthApi authApi = Http.http.createApi(AuthApi.class);
    private MyAPI myAPi = Http.http.createApi(MyAPI.class);
    /**
     * Filled by getuserCouponList; index 0 is always a placeholder bean inserted there, which the
     * item click listener treats as "no coupon".
     */
    private List<CouponBean> couponBeanList = new ArrayList<>();
    private CouponSelectAdapter couponSelectAdapter;
    /**
     * Coupon amount as a money string; "0" means no coupon, and it is passed into every price
     * calculation in updateOrderTotal.
     */
    private String coupon = "0";
    /**
     * Id of the chosen coupon; when empty, the create methods leave out couponId or userCouponId
     * entirely.
     */
    private String couponid = "";
    
    private Bundle bundle;
    private PackageDetailDtos detailDtos;
    /**
     * Unformatted total written only by updateOrderTotal; packageOrderCreate parses it with
     * Double.parseDouble, so it must stay a plain number and never hold the comma-formatted
     * display text.
     */
    private String orderTotal;
    /**
     * Rebuilt by checkData as "name,idCard;" per traveler row and sent as "customers" by
     * packageOrderCreate.
     */
    private String customerInfo = "";
    private String category = "", startTime;
    /**
     * Stays -1 for activities; for packages it comes from the bundle, and submit allows a package
     * order only when it is 0 or -1.
     */
    private int type = -1;
    private String lianTongType = "";
    /**
     * Multiplier applied only when lianTongType is "特价折扣"; the create methods send it only when it
     * is below 1.
     */
    private double theDiscount = 0;
    private String from = "";
    
    
    
    /**
     * Only one source is loaded: "packageData" unless the screen was opened from NewWebViewActivity,
     * else "activityData". The discount, lianTongType and from extras are read in both cases.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        this.bundle = bundle;
        if (bundle.getSerializable("packageData") != null && !NewWebViewActivity.class.getName().equals(bundle.getString("from"))) {
            detailDtos = (PackageDetailDtos) bundle.getSerializable("packageData");
            // These extras are read only for packages, so for activities startTime stays null,
            // type stays -1 and category stays empty.
            startTime = bundle.getString("time", "");
            type = bundle.getInt("type", -1);
            category = bundle.getString("category", "");
        } else if (bundle.getSerializable("activityData") != null) {
            activityData = (BannerListDto) bundle.getSerializable("activityData");
        }
        lianTongType = bundle.getString("lianTongType", "");
        theDiscount = bundle.getDouble("theDiscount", 0);
        from = bundle.getString("from", "");
    }
    
    @Override
    protected int getViewId() {
        return R.layout.activity_package_placeorder;
    }
    
    @Override
    protected void init() {
        // Tips are hidden by default and shown again only for bulk packages further down.
        webview_tips.setVisibility(View.GONE);
        // Same test as in onGetBundle, so this branch runs exactly when the package extras were
        // loaded.
        if (detailDtos != null && !NewWebViewActivity.class.getName().equals(from)) {
            packagePlaceOrderName.setText(detailDtos.getName());
            // The adult unit price shows the deduction price when the package has one and
            // lianTongType is not "今日爆款"; otherwise it shows the regular price.
            if (!TextUtils.isEmpty(detailDtos.getDeductionPrice()) && !"今日爆款".equals(lianTongType)) {
                webview_chengrenPrice.setText("￥" + detailDtos.getDeductionPrice());
            } else {
                webview_chengrenPrice.setText("￥" + detailDtos.getPrice());
            }
            webview_ertongPrice.setText("￥" + detailDtos.getChildrenPrice());
            ImageLoadUtil.displayImage(this, detailDtos.getCover(), packagePlaceOrderImg);
            packagePlaceOrderStartDate.setText("出行日期：" + startTime);
            // Adds the first traveler row, so checkData always sees at least one row for packages.
            addView();
            // For certified users, row 0 is prefilled with the realName and idCard stored in Hawk,
            // so the buyer need not retype them.
            if (isCert()) {
                ((EditText) packagePlaceOrderPersonnel.getChildAt(0).findViewById(R.id.addInformation_name)).setText(Hawk.get("realName", ""));
                ((EditText) packagePlaceOrderPersonnel.getChildAt(0).findViewById(R.id.addInformation_idCard)).setText(Hawk.get("idCard", ""));
            }
            // The adult count never drops below 1: the decrement happens only when the current
            // value is above 1.
            webview_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = Integer.parseInt(webview_tv.getText().toString());
                    if (num > 1) {
                        webview_tv.setText(String.valueOf(String.valueOf(--num)));
                        updateOrderTotal();
                    }
                    // After a click, the adult price label is rewritten: the deduction price only
                    // when num is 0, a deduction price exists and the type is not "今日爆款";
                    // otherwise the regular price.
                    if (num == 0 && !TextUtils.isEmpty(detailDtos.getDeductionPrice()) && !"今日爆款".equals(lianTongType)) {
                        webview_chengrenPrice.setText("￥" + detailDtos.getDeductionPrice());
                    } else {
                        webview_chengrenPrice.setText("￥" + detailDtos.getPrice());
                    }
                }
            });
            // The adult cap depends on the type: 30 for "特价折扣", 999 for all others. At the cap the
            // count and total stay unchanged.
            webview_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = Integer.parseInt(webview_tv.getText().toString());
                    if ("特价折扣".equals(lianTongType)) {
                        if (num < 30) {
                            webview_tv.setText(String.valueOf(++num));
                            updateOrderTotal();
                        }
                    } else {
                        if (num < 999) {
                            webview_tv.setText(String.valueOf(++num));
                            updateOrderTotal();
                        }
                    }
                    
                    if (num == 0 && !TextUtils.isEmpty(detailDtos.getDeductionPrice()) && !"今日爆款".equals(lianTongType)) {
                        webview_chengrenPrice.setText("￥" + detailDtos.getDeductionPrice());
                    } else {
                        webview_chengrenPrice.setText("￥" + detailDtos.getPrice());
                    }
                    
                }
            });
            // Children may go down to 0, unlike adults; each real change recomputes the total.
            webview_ertongreduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = Integer.parseInt(webview_ertongtv.getText().toString());
                    if (num > 0) {
                        webview_ertongtv.setText(String.valueOf(String.valueOf(--num)));
                        updateOrderTotal();
                    }
                }
            });
            // Children are capped at 999 whatever the type.
            webview_ertongplus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = Integer.parseInt(webview_ertongtv.getText().toString());
                    if (num < 999) {
                        webview_ertongtv.setText(String.valueOf(String.valueOf(++num)));
                        updateOrderTotal();
                    }
                }
            });
            // The coupon list is hidden for a deduction-priced package with type 0 and category
            // "套餐", and for any group order (non-empty groupId).
            if (!TextUtils.isEmpty(detailDtos.getDeductionPrice()) && type == 0 && "套餐".equals(category)) {
                packagePlaceOrderCoupon.setVisibility(View.GONE);
            } else if (bundle != null && !TextUtils.isEmpty(bundle.getString("groupId", ""))) {
                packagePlaceOrderCoupon.setVisibility(View.GONE);
            }
            // A bulk attribute of 1 turns the package into a fixed group purchase: the children
            // row and adult steppers are hidden, and the adult count is set to getMinNum.
            // updateOrderTotal prices such packages as one adult and zero children.
            if (detailDtos.getBulkAttribute() == 1) {
                webview_ertongRl.setVisibility(View.GONE);
                webview_reduce.setVisibility(View.INVISIBLE);
                webview_plus.setVisibility(View.INVISIBLE);
                webview_chengrene.setText("团建人数");
                webview_tv.setText(String.valueOf(detailDtos.getMinNum()));
                webview_tips.setVisibility(View.VISIBLE);
                webview_tips.setText("本产品为" + detailDtos.getMinNum() + "人团购，消费人数在本基础上不超过10人");
                // This message does not stop submission; it only informs a group-order buyer.
                if (bundle != null && !TextUtils.isEmpty(bundle.getString("groupId", ""))) {
                    showMessage("本产品不支持派对购买，请前往目的地购买");
                }
            }
        } else {
            // Activity branch: prices, date, address and counts all come from bundle strings, and
            // every stepper is hidden, so the counts cannot change here. addView is never called
            // on this path.
            packagePlaceOrderName.setText(activityData.getActivityName());
            if ("特价折扣".equals(lianTongType)) {
                // For "特价折扣" the shown adult price is the bundle's orderTotal run through
                // CalcUtils.multiply with theDiscount.
                webview_chengrenPrice.setText(String.valueOf(CalcUtils.multiply(Double.valueOf(Double.parseDouble(bundle.getString("orderTotal", "0.00"))), theDiscount)));
            } else {
                webview_chengrenPrice.setText("￥" + bundle.getString("orderTotal", "0.00"));
            }
            webview_ertongPrice.setText("￥" + bundle.getString("childrenPrice", "0.00"));
            ImageLoadUtil.displayImage(this, activityData.getActivityImg(), packagePlaceOrderImg);
            packagePlaceOrderStartDate.setText("出行日期：" + bundle.getString("startTime", ""));
            // packagePlaceOrderNum is reused here as the departure-address label; for packages
            // addView uses it for the row count instead.
            packagePlaceOrderNum.setText("出发地址：" + bundle.getString("gatherAddress", ""));
            packagePlaceOrderNum.setVisibility(View.VISIBLE);
            webview_tv.setText(bundle.getString("buyNum", ""));
            webview_ertongtv.setText(bundle.getString("childrenNum", ""));
            webview_reduce.setVisibility(View.INVISIBLE);
            webview_plus.setVisibility(View.INVISIBLE);
            webview_ertongreduce.setVisibility(View.INVISIBLE);
            webview_ertongplus.setVisibility(View.INVISIBLE);
            rel_numberLine.setVisibility(View.GONE);
            packagePlaceOrderPersonnel.setVisibility(View.GONE);
            // Coupons are hidden when the remark contains "联通专属" or a groupId is present.
            if (bundle.getString("remark", "").contains("联通专属") || !TextUtils.isEmpty(bundle.getString("groupId", ""))) {
                packagePlaceOrderCoupon.setVisibility(View.GONE);
            }
        }
        // First total, computed while coupon is still "0"; the coupon list arrives later
        // asynchronously.
        updateOrderTotal();
        
        packagePlaceOrderCoupon.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before initListener runs, because initListener registers the
        // coupon click listener on it.
        couponSelectAdapter = new CouponSelectAdapter(couponBeanList, packagePlaceOrderCoupon);
        packagePlaceOrderCoupon.setAdapter(couponSelectAdapter);
        packagePlaceOrderCoupon.setNestedScrollingEnabled(false);
        // The fetch is asynchronous; couponBeanList stays empty until success fills it.
        getuserCouponList();
    }
    
    /**
     * Computes orderTotal from the current state and shows it comma-formatted. The package path
     * hands counts, prices, the coupon and either theDiscount or lianTongType to
     * MoneyUtil.getPackagePrice. The activity path works from bundle strings.
     */
    private void updateOrderTotal() {
        if (detailDtos != null) {
            if ("特价折扣".equals(lianTongType)) {
                orderTotal = MoneyUtil.getPackagePrice(coupon, webview_tv.getText().toString(), detailDtos.getPrice(), webview_ertongtv.getText().toString(), detailDtos.getChildrenPrice(),
                        detailDtos.getDeductionPrice(), theDiscount);
            } else {
                // Bulk packages pass "1" adult and "0" children, so the total does not scale with
                // the getMinNum headcount shown in webview_tv.
                if (detailDtos.getBulkAttribute() == 1) {
                    orderTotal = MoneyUtil.getPackagePrice(coupon, "1", detailDtos.getPrice(), "0", detailDtos.getChildrenPrice(),
                            detailDtos.getDeductionPrice(), lianTongType);
                    
                } else {
                    orderTotal = MoneyUtil.getPackagePrice(coupon, webview_tv.getText().toString(), detailDtos.getPrice(), webview_ertongtv.getText().toString(), detailDtos.getChildrenPrice(),
                            detailDtos.getDeductionPrice(), lianTongType);
                }
            }
            
        } else {
            // Activity path: the base total comes from the bundle and is multiplied by theDiscount
            // for "特价折扣". The coupon is then applied, and finally the bundle's childrenPrice is
            // added once as a lump sum.
            orderTotal = bundle.getString("orderTotal", "0.00");
            if ("特价折扣".equals(lianTongType)) {
                orderTotal = String.valueOf(CalcUtils.multiply(Double.valueOf(Double.parseDouble(orderTotal)), theDiscount));
            }
            // The coupon is subtracted only when moneyComp(coupon, orderTotal) is false; otherwise
            // the total is set to "1.00" instead of being reduced.
            if (!MoneyUtil.moneyComp(coupon, orderTotal)) {
                orderTotal = MoneyUtil.moneySub(orderTotal, coupon);
            } else {
                orderTotal = "1.00";
            }
            orderTotal = MoneyUtil.moneyAdd(orderTotal, bundle.getString("childrenPrice", "0.00"));
        }
        // Only the display is formatted; the orderTotal field keeps the plain value used later by
        // packageOrderCreate.
        packagePlaceOrderTotal.setText(MoneyUtil.addComma(orderTotal));
    }
    
    /**
     * Checks every traveler row in order and rebuilds customerInfo. It stops at the first empty
     * name or ID card, and at the first ID card already entered in an earlier row. With no rows it
     * returns true and customerInfo stays "".
     */
    private boolean checkData() {
        // Cleared first so a failed or repeated check never leaves rows from an earlier attempt.
        customerInfo = "";
        List<String> idCardList = new ArrayList<>();
        
        for (int i = 0; i < packagePlaceOrderPersonnel.getChildCount(); i++) {
            String name = ((EditText) packagePlaceOrderPersonnel.getChildAt(i).findViewById(R.id.addInformation_name)).getText().toString().trim();
            String idCard = ((EditText) packagePlaceOrderPersonnel.getChildAt(i).findViewById(R.id.addInformation_idCard)).getText().toString().trim();
            
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
                showMessage("游客" + (i + 1) + "信息未填写完整");
                return false;
            } else {
                // Rows are compared against the earlier ones with 1-based numbers in the message.
                // For example, if row 3 repeats row 1's ID card, the message names 游客3 and 游客1.
                for (int j = 0; j < idCardList.size(); j++) {
                    if (idCard.equals(idCardList.get(j))) {
                        showMessage("游客" + (i + 1) + "和游客" + (j + 1) + "身份证号重复");
                        customerInfo = "";
                        return false;
                    }
                }
                idCardList.add(idCard);
                // For example, rows (A, 110) and (B, 220) give "A,110;B,220;".
                customerInfo = customerInfo + name + "," + idCard + ";";
            }
        }
        return true;
    }
    
    /**
     * Set only after an order is created, so onResume can forward the call while the payment
     * dialog exists.
     */
    PayPopupDialog payPopupDialog;
    
    @Override
    public void onResume() {
        super.onResume();
        if (payPopupDialog != null) {
            payPopupDialog.onResume();
        }
    }
    
    
    /**
     * Group activity order: it sends the bundle values unchanged, with the buyer taken from Hawk's
     * nickname and phone instead of customerInfo. On success it finishes with RESULT_OK and opens
     * no payment dialog.
     */
    private void groupActivityOrderCreate() {
        Map<String, Object> params = new HashMap<>();
        params.put("packageId", activityData.getId());
        
        params.put("customers", Hawk.get("nickname") + "," + Hawk.get("phone") + ";");
        params.put("orderTotal", bundle.getString("orderTotal", ""));
        params.put("buyNum", bundle.getString("buyNum", ""));
        params.put("childrenPrice", bundle.getString("childrenPrice", ""));
        params.put("childrenNum", bundle.getString("childrenNum", ""));
        params.put("startTime", bundle.getString("startTime", ""));
        params.put("groupId", bundle.getString("groupId", ""));
        params.put("gatherAddress", bundle.getString("gatherAddress", ""));
        // The activity endpoints use the key couponId, while packageOrderCreate sends
        // userCouponId.
        if (!TextUtils.isEmpty(couponid)){
            params.put("couponId", couponid);
        }
        showLoadingDialog();
        authApi.returnreServation(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.partyPackageOrderCreate1, params)).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                // A null response counts as failure; only then is the loading dialog dismissed
                // here, because success ends with finish().
                if (response != null) {
                    showMessage("订单创建成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showMessage("下单失败");
                    dismissLoadingDialog();
                }
            }
            
            @Override
            public void fail(int i, String s) {
                dismissLoadingDialog();
                showMessage(s);
            }
        });
        
    }
    
    /**
     * Plain activity order. Compared with the group version it also sends category, and
     * theDiscount for "特价折扣". The returned string then goes to PayPopupDialog for payment.
     */
    private void activityOrderCreate() {
        Map<String, Object> params = new HashMap<>();
        params.put("packageId", activityData.getId());
        
        params.put("customers", Hawk.get("nickname") + "," + Hawk.get("phone") + ";");
        params.put("orderTotal", bundle.getString("orderTotal", ""));
        params.put("buyNum", bundle.getString("buyNum", ""));
        params.put("childrenPrice", bundle.getString("childrenPrice", ""));
        params.put("childrenNum", bundle.getString("childrenNum", ""));
        params.put("startTime", bundle.getString("startTime", ""));
        params.put("groupId", bundle.getString("groupId", ""));
        params.put("gatherAddress", bundle.getString("gatherAddress", ""));
        params.put("category", bundle.getString("category", null));
        if (!TextUtils.isEmpty(couponid)) {
            params.put("couponId", couponid);
        }
        if ("特价折扣".equals(lianTongType)) {
            // A discount of 1 or more is not sent, so the server only receives a real reduction.
            if (theDiscount < 1) {
                params.put("theDiscount", theDiscount);
            }
        }
        showLoadingDialog();
        authApi.returnreServation(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.actionOrderCreate, params)).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                
                if (response != null) {
                    // nodiscoutn is true when the activity has no deduction price or the bundle's
                    // orderTotal is 0 or less.
                    boolean nodiscoutn = TextUtils.isEmpty(activityData.getDeductionPrice()) || Double.parseDouble(bundle.getString("orderTotal", "0")) <= 0;
                    payPopupDialog = new PayPopupDialog(PackageCreateOrderActivity.this, response, bundle.getString("remark", ""), new PayPopupDialog.CallBack() {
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
                    }, nodiscoutn);
                    payPopupDialog.show();
                    // Every way of closing the dialog (success, cancel or fail) ends the activity.
                    payPopupDialog.setOnDismissListener(dialog -> {
                        finish();
                    });
                } else {
                    showMessage("下单失败");
                    dismissLoadingDialog();
                }
            }
            
            @Override
            public void fail(int i, String s) {
                dismissLoadingDialog();
                showMessage(s);
            }
        });
    }
    
    /**
     * Package order: checks the counts, then builds the price split, insurance and remark from the
     * current UI. The returned order number opens PayPopupDialog and, when that dialog is
     * dismissed, the order detail screen.
     */
    private void packageOrderCreate() {
        // Rejects submission only when both the adult and child counts read "0".
        if (webview_tv.getText().toString().equals("0") && webview_ertongtv.getText().toString().equals("0")) {
            showMessage("请选择购买数量");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("packageId", detailDtos.getId());
        if (!TextUtils.isEmpty(couponid)) {
            params.put("userCouponId", couponid);
        }
        params.put("customers", customerInfo);
        // The start time is read again from the intent extra "time", not from the startTime field.
        params.put("startTime", getIntent().getStringExtra("time"));
        
        if (packagePlaceOrderInsurance.isChecked()) {
            // The insurance amount is 2 per traveler row: for example, 3 rows send "6". It is
            // added only when the checkbox is ticked.
            params.put("insurance", packagePlaceOrderPersonnel.getChildCount() * Integer.parseInt("2") + "");
        }
        
        // orderTotal already includes the children and the coupon, so the children's share is
        // taken out here. For example, a total of 500 with 2 children at 50 sends orderTotal 400.0
        // and childrenPrice 100.0.
        params.put("orderTotal", Double.parseDouble(orderTotal) - (Double.parseDouble(webview_ertongtv.getText().toString()) * Double.parseDouble(detailDtos.getChildrenPrice())));
        params.put("buyNum", Integer.parseInt(webview_tv.getText().toString()));
        params.put("childrenPrice", Double.parseDouble(webview_ertongtv.getText().toString()) * Double.parseDouble(detailDtos.getChildrenPrice()));
        params.put("childrenNum", Integer.parseInt(webview_ertongtv.getText().toString()));
        String remark = "";
        // The "联通专属(套餐)" remark and the "套餐" category are sent only for a deduction-priced package
        // with at least one adult, type 0 and category "套餐".
        if (!TextUtils.isEmpty(detailDtos.getDeductionPrice()) && Integer.parseInt(webview_tv.getText().toString()) > 0) {
            if (type == 0 && "套餐".equals(category)) {
                params.put("category", "套餐");
                remark = "联通专属(套餐)";
            }
        }
        if ("特价折扣".equals(lianTongType)) {
            if (theDiscount < 1) {
                params.put("theDiscount", theDiscount);
            }
        }
        
        showLoadingDialog();
        // Copied into a final local so the anonymous callback can capture it.
        String finalRemark = remark;
        scenicspotApi.packageOrderCreate(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.packageOrderCreate, params)).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                if (response != null) {
                    // This local bundle shadows the field and carries the new order number to
                    // OrderPackageDetailsActivity once the payment dialog closes.
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", response);
                    bundle.putString("remark", "套餐");
                    // nodiscoutn is true when the package has no deduction price or the adult
                    // count is 0 or less.
                    boolean nodiscoutn = TextUtils.isEmpty(detailDtos.getDeductionPrice()) || Integer.parseInt(webview_tv.getText().toString()) <= 0;
                    payPopupDialog = new PayPopupDialog(PackageCreateOrderActivity.this, response, finalRemark, theDiscount, new PayPopupDialog.CallBack() {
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
                    }, nodiscoutn);
                    payPopupDialog.show();
                    // Whatever the payment result, dismissing the dialog opens the order details
                    // and then closes this screen.
                    payPopupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            readyGo(OrderPackageDetailsActivity.class, bundle);
                            finish();
                        }
                    });
                } else {
                    showMessage("下单失败");
                    dismissLoadingDialog();
                }
            }
            
            @Override
            public void fail(int i, String s) {
                dismissLoadingDialog();
                showMessage(s);
            }
        });
    }
    
    @Override
    protected void initListener() {
        packagePlaceOrderTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Ticking insurance only triggers a recompute; the insurance amount itself is added to the
        // request in packageOrderCreate.
        packagePlaceOrderInsurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateOrderTotal();
            }
        });
        couponSelectAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the placeholder that getuserCouponList prepends, so picking it
                // resets to no coupon.
                if (position == 0) {
                    coupon = "0";
                    couponid = "";
                } else {
                    coupon = couponBeanList.get(position).getValue();
                    couponid = couponBeanList.get(position).getId();
                }
                updateOrderTotal();
            }
        });
    }
    
    /**
     * Appends one traveler row, up to 8 rows. Each row's delete button removes that row, but never
     * the last remaining one. Both adding and removing refresh the row-count label and the total.
     */
    private void addView() {
        if (packagePlaceOrderPersonnel.getChildCount() >= 8) {
            showMessage("最多购买8");
            return;
        }
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_addinformation, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        
        ImageView delView = view.findViewById(R.id.addInformation_del);
        EditText nameEdit = view.findViewById(R.id.addInformation_name);
        EditText idCardEdit = view.findViewById(R.id.addInformation_idCard);
        // An Enter key event is consumed, so pressing Enter in either field is swallowed; other
        // editor actions pass through with false.
        TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        };
        nameEdit.setOnEditorActionListener(onEditorActionListener);
        idCardEdit.setOnEditorActionListener(onEditorActionListener);
        
        
        delView.setTag(view);
        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one row must remain, which keeps checkData from passing with an empty
                // traveler list on the package path.
                if (packagePlaceOrderPersonnel.getChildCount() > 1) {
                    packagePlaceOrderPersonnel.removeView(view);
                    updateOrderTotal();
                    packagePlaceOrderNum.setText("数量：" + packagePlaceOrderPersonnel.getChildCount());
                } else {
                    showMessage("最少购买数量1");
                }
            }
        });
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        packagePlaceOrderPersonnel.addView(view, lp);
        
        packagePlaceOrderNum.setText("数量：" + packagePlaceOrderPersonnel.getChildCount());
        updateOrderTotal();
    }
    
    @OnClick({R.id.packagePlaceOrder_addImg, R.id.packagePlaceOrder_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.packagePlaceOrder_addImg:
                //添加一个订购人信息
                addView();
                break;
            case R.id.packagePlaceOrder_submit:
                // Repeated taps within ButtonUtils' interval are dropped, so an order is not
                // created twice.
                if (ButtonUtils.isFastDoubleClick(R.id.packagePlaceOrder_submit)) {
                    return;
                }
                // Uncertified users are sent to IdCardActivity with request code 2 instead of
                // submitting.
                if (isCert()) {
                    if (checkData()) {
                        if (detailDtos != null) {
                            // A package order is allowed only for type 0 or -1; any other type
                            // shows the already-purchased message.
                            if (type == 0 || type == -1) {
                                packageOrderCreate();
                            } else {
                                showMessage("您已经购买过此套餐了");
                            }
                        } else {
                            //活动的订单生成接口
                            if (TextUtils.isEmpty(bundle.getString("groupId", ""))) {
                                activityOrderCreate();
                            } else {
                                groupActivityOrderCreate();
                            }
                        }
                    }
                } else {
                    showMessage("请先实名认证");
                    startActivityForResult(new Intent(this, IdCardActivity.class), 2);
                }
                
                break;
        }
    }
    
    /**
     * Loads coupons usable for this item. Activities use quanType "7" with the activity id, and
     * packages use the package's own type and id. On success a selected placeholder bean is placed
     * at index 0, so the list always offers "no coupon" first.
     */
    private void getuserCouponList() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("status", "0");
        params.put("orderType", "1");
        if (detailDtos == null) {
            params.put("quanType", "7");
            params.put("packageId", activityData.getId());
        } else {
            params.put("quanType", detailDtos.getType());
            params.put("packageId", detailDtos.getId());
        }
        
        myAPi.userCouponList(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.selectByUserIdAndQuanTypeAndPackageId, params)).enqueue(new CallBack<List<CouponBean>>() {
            @Override
            public void success(List<CouponBean> response) {
                dismissLoadingDialog();
                // Cleared before refilling, so a repeated fetch cannot duplicate entries; a null
                // response leaves only the placeholder.
                couponBeanList.clear();
                if (response != null) {
                    couponBeanList.addAll(response);
                }
                CouponBean bean = new CouponBean();
                bean.setSelected(true);
                couponBeanList.add(0, bean);
                couponSelectAdapter.notifyDataSetChanged();
            }
            
            @Override
            public void fail(int i, String s) {
                dismissLoadingDialog();
                showMessage(s);
            }
        });
    }
    
    /**
     * Set only by onGetBundle's activity branch; init, the activity create methods and
     * getuserCouponList read it whenever detailDtos is null.
     */
    BannerListDto activityData;
}
