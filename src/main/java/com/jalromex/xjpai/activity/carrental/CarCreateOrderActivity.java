/*
 * Collects a car rental order. Trip details arrive in the launching bundle, are copied into a
 * request map and are shown read-only, while the contact name and phone are prefilled from Hawk
 * storage and stay editable. The user's coupons are fetched into a selectable list whose first row
 * means no coupon, and choosing a coupon or toggling insurance recalculates the displayed total
 * through MoneyUtil. Submitting checks certification and both contact fields, then posts the map
 * with the total, contact and coupon id; on success it opens a payment dialog whose dismissal
 * leads to the order details screen. onGetBundle has to have run before init, which reads the
 * stored bundle.
 */
package com.jalromex.xjpai.activity.carrental;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.my.IdCardActivity;
import com.jalromex.xjpai.activity.my.order.OrderCarDetailsActivity;
import com.jalromex.xjpai.adapter.CouponSelectAdapter;
import com.jalromex.xjpai.api.ConstantsApi;
import com.jalromex.xjpai.api.MyAPI;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.dialog.PayPopupDialog;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.my.CouponBean;
import com.jalromex.xjpai.utils.ButtonUtils;
import com.jalromex.xjpai.utils.MoneyUtil;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarCreateOrderActivity extends BasicActivity {

    public static final String TAG = "CarCreateOrderActivity";

    /**
     * Launch extras kept after onGetBundle; init, the insurance fee and the price calculation all
     * read seat, addresses and times from it.
     */
    private Bundle bundle;
    private ConstantsApi constantsApi = Http.http.createApi(ConstantsApi.class);
    private MyAPI myAPi = Http.http.createApi(MyAPI.class);
    private List<CouponBean> couponBeanList = new ArrayList<>();

    private CouponSelectAdapter couponSelectAdapter;
    /**
     * Request body for order creation. It lives as long as the screen, so keys set by one
     * submission stay for the next unless they are overwritten or removed.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Coupon value passed to MoneyUtil.getCarPrice; "0" together with an empty couponid means the
     * no-coupon row is selected.
     */
    private String coupon = "0";
    private String couponid = "";
    /**
     * Base price from the depositTotal extra; updateOrderTotal derives orderTotal from it, and
     * placeanorder sends that total back as depositTotal.
     */
    private String price;
    private String orderTotal;
    /**
     * Created only after an order succeeds, so it is null until then, which onResume checks.
     */
    private PayPopupDialog payPopupDialog;

    @BindView(R.id.carCreateOrder_title)
    EaseTitleBar carCreateOrderTitle;
    @BindView(R.id.carCreateOrder_prices)
    TextView carCreateOrderPrices;
    @BindView(R.id.carCreateOrder_name)
    EditText carCreateOrderName;
    @BindView(R.id.carCreateOrder_phone)
    EditText carCreateOrderPhone;
    @BindView(R.id.carCreateOrder_startAdd)
    TextView carCreateOrderStartAdd;
    @BindView(R.id.carCreateOrder_endAdd)
    TextView carCreateOrderEndAdd;
    @BindView(R.id.carCreateOrder_startTime)
    TextView carCreateOrderStartTime;
    @BindView(R.id.carCreateOrder_endTime)
    TextView carCreateOrderEndTime;
    @BindView(R.id.carCreateOrder_seat)
    TextView carCreateOrderSeat;
    @BindView(R.id.carCreateOrder_insurance)
    CheckBox carCreateOrderInsurance;
    @BindView(R.id.carCreateOrder_coupon)
    RecyclerView carCreateOrderCoupon;
    @BindView(R.id.carCreateOrder_kilometre)
    TextView carCreateOrderKilometre;
    @BindView(R.id.carCreateOrder_day)
    TextView carCreateOrderDay;

    @Override
    protected int getViewId() {
        return R.layout.activity_car_create_order;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        this.bundle = bundle;
        price = bundle.getString("depositTotal");

        // The trip fields are copied as strings, unchanged; placeanorder later adds the contact,
        // total, coupon and insurance keys to this same map.
        map.put("cityId", bundle.getString("cityId"));
        map.put("startAddr", bundle.getString("startAddr"));
        map.put("startLng", bundle.getString("startLng"));
        map.put("startLat", bundle.getString("startLat"));
        map.put("desCityId", bundle.getString("desCityId"));
        map.put("endAddr", bundle.getString("endAddr"));
        map.put("endLng", bundle.getString("endLng"));
        map.put("endLat", bundle.getString("endLat"));
        map.put("mileage", bundle.getString("mileage"));
        map.put("startTime", bundle.getString("startTime"));
        map.put("seat", bundle.getString("seat"));
        map.put("dayNum", bundle.getString("dayNum"));
        map.put("endTime", bundle.getString("endTime"));
    }


    @Override
    protected void init() {
        // Prefills the contact fields from stored values, falling back to empty text.
        carCreateOrderName.setText(Hawk.get("realName", ""));
        carCreateOrderPhone.setText(Hawk.get("phone", ""));

        carCreateOrderCoupon.setLayoutManager(new LinearLayoutManager(CarCreateOrderActivity.this));
        // The adapter shares couponBeanList, so getuserCouponList only has to refill that list and
        // notify the adapter.
        couponSelectAdapter = new CouponSelectAdapter(couponBeanList, carCreateOrderCoupon);
        carCreateOrderCoupon.setAdapter(couponSelectAdapter);
        carCreateOrderCoupon.setNestedScrollingEnabled(false);

        carCreateOrderStartAdd.setText(bundle.getString("startAddrTitle"));
        carCreateOrderEndAdd.setText(bundle.getString("endAddrTitle"));
        carCreateOrderStartTime.setText(bundle.getString("startTime"));
        carCreateOrderEndTime.setText(bundle.getString("endTime"));
        carCreateOrderSeat.setText(bundle.getString("seat") + "人车座");
        carCreateOrderKilometre.setText(bundle.getString("mileage") + "km");
        carCreateOrderDay.setText(bundle.getString("dayNum") + "天");
        // The total is computed right away with coupon "0", so a price shows before the coupon
        // request returns.
        getuserCouponList();
        updateOrderTotal();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (payPopupDialog != null)
            payPopupDialog.onResume();
    }

    //下单
    private void placeanorder() {
        showLoadingDialog();
        // orderTotal is current here because updateOrderTotal runs in init and after every
        // insurance toggle or coupon click.
        map.put("depositTotal", orderTotal);
        map.put("contact", carCreateOrderName.getText().toString().trim());
        map.put("mobile", carCreateOrderPhone.getText().toString().trim());
        map.put("userCouponId", couponid);
        // The fee is 2 per seat as a string, e.g. seat "5" gives "10". When the box is unchecked
        // the key is removed, so a fee from an earlier attempt in the shared map is not resent. A
        // non-numeric seat makes parseInt throw NumberFormatException.
        if (carCreateOrderInsurance.isChecked())
            map.put("insurance", (Integer.parseInt("2") * Integer.parseInt(bundle.getString("seat"))) + "");
        else
            map.remove("insurance");
        constantsApi.confirmationdto(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.busOrderCreate, map)).enqueue(new CallBack<String>() {
            @Override
            public void success(String orderNo) {
                dismissLoadingDialog();
                // The broadcast goes out on every successful call, before the order number is
                // checked for null.
                LocalBroadcastManager.getInstance(mContent).sendBroadcast(new Intent("action_car_order_create"));
                if (orderNo != null) {
                    // This local bundle carries only orderNo and shadows the field; it is the
                    // bundle the dismiss listener passes to the details screen.
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", orderNo);
                    payPopupDialog = new PayPopupDialog(CarCreateOrderActivity.this, orderNo, new PayPopupDialog.CallBack() {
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
                    // Closing the dialog opens the order details for this orderNo and finishes the
                    // screen.
                    payPopupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            CarCreateOrderActivity.this.readyGo(OrderCarDetailsActivity.class, bundle);
                            finish();
                        }
                    });
                } else {
                    showMessage("获取数据失败");
                    dismissLoadingDialog();
                }
            }

            @Override
            public void fail(int code, String message) {
                dismissLoadingDialog();
                showMessage(message);
            }
        });

    }

    @Override
    protected void initListener() {
        carCreateOrderTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Insurance changes the total, so each toggle recalculates it.
        carCreateOrderInsurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateOrderTotal();
            }
        });
        couponSelectAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Row 0 is the placeholder added by getuserCouponList and clears the coupon; any
                // other row supplies the value and id of the list entry at the same index.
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

    private void getuserCouponList() {
        showLoadingDialog();
        // A local map, separate from the order map field, holds this query's filters.
        Map<String, Object> map = new HashMap<>();
        map.put("status", "0");
        map.put("quanType", "4");
        map.put("orderType", "2");
        myAPi.userCouponList(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.selectByUserIdAndQuanTypeAndPackageId, map)).enqueue(new CallBack<List<CouponBean>>() {
            @Override
            public void success(List<CouponBean> couponBeans) {
                dismissLoadingDialog();
                // The list is rebuilt from scratch each time, and a null response leaves only the
                // placeholder row.
                couponBeanList.clear();
                if (couponBeans != null) {
                    couponBeanList.addAll(couponBeans);
                }
                // An empty, preselected CouponBean at index 0 represents no coupon and matches the
                // position 0 branch of the click listener.
                CouponBean couponBean = new CouponBean();
                couponBean.setSelected(true);
                couponBeanList.add(0, couponBean);
                couponSelectAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int statusCode, String statusInfo) {
                dismissLoadingDialog();
                showMessage(statusInfo);
            }
        });
    }


    private void updateOrderTotal() {
        // Combines insurance state, coupon value, seat count and base price; the result is also
        // what submit sends as depositTotal.
        orderTotal = MoneyUtil.getCarPrice(carCreateOrderInsurance.isChecked(), coupon, bundle.getString("seat"), price);
        carCreateOrderPrices.setText("合计：￥" + MoneyUtil.addComma(orderTotal));
    }


    @OnClick({R.id.carCreateOrder_submit})
    public void onViewClicked() {
        // A fast repeated tap on submit falls into the empty branch and is ignored.
        if (ButtonUtils.isFastDoubleClick(R.id.carCreateOrder_submit)) {

        } else {
            // Certification is checked before the contact fields; without it the ID card screen
            // opens with request code 2 and nothing is submitted.
            if (isCert()) {
                if (TextUtils.isEmpty(carCreateOrderName.getText().toString().trim())) {
                    showMessage("请输入姓名");
                } else if (TextUtils.isEmpty(carCreateOrderPhone.getText().toString().trim())) {
                    showMessage("请输入手机号码");
                } else {
                    placeanorder();
                }
            } else {
                showMessage("请先实名制");
                startActivityForResult(new Intent(CarCreateOrderActivity.this, IdCardActivity.class), 2);
            }
        }
    }
}
