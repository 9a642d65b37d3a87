/*
 * Shows the details of one chartered-car order and offers the next action on it. The order number
 * and an isHelp flag arrive in the bundle before init. init then calls getData, which fetches the
 * order, keeps it in orderDto and hands it to showData. showData fills the views and sets the
 * single action button's label from the refund and order status. A click dispatches on that label
 * text to payment, refund or evaluation, and each path ends by calling getData again so the screen
 * reflects the server's new state.
 */
package com.jalromex.xjpai.activity.my.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.api.MyAPI;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.AgreementConstant;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.dialog.PayPopupDialog;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.Driver;
import com.jalromex.xjpai.model.my.CarOrderDto;
import com.jalromex.xjpai.utils.DateUtils;
import com.jalromex.xjpai.view.MyDialog;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * 描述： 包车订单详情
 */
public class OrderCarDetailsActivity extends BasicActivity {

    private static final String TAG = "OrderCarDetailsActivity";
    /**
     * Request code for the evaluation screen; onActivityResult reloads only when both this code
     * and RESULT_OK come back.
     */
    private static final int RESULT = 1000;
    @BindView(R.id.orderCarDetails_title)
    EaseTitleBar orderCarDetailsTitle;
    @BindView(R.id.orderCarDetails_btn)
    TextView orderCarDetailsBtn;
    @BindView(R.id.orderCarDetails_img)
    EaseImageView orderCarDetailsImg;
    @BindView(R.id.orderCarDetails_name)
    TextView orderCarDetailsName;
    @BindView(R.id.orderCarDetails_numberPlate)
    TextView orderCarDetailsNumberPlate;
    @BindView(R.id.orderCarDetails_phone)
    TextView orderCarDetailsPhone;
    @BindView(R.id.orderCarDetails_price)
    TextView orderCarDetailsPrice;
    @BindView(R.id.orderCarDetails_startAdd)
    TextView orderCarDetailsStartAdd;
    @BindView(R.id.orderCarDetails_endAdd)
    TextView orderCarDetailsEndAdd;
    @BindView(R.id.orderCarDetails_startTime)
    TextView orderCarDetailsStartTime;
    @BindView(R.id.orderCarDetails_endTime)
    TextView orderCarDetailsEndTime;
    @BindView(R.id.orderCarDetails_seat)
    TextView orderCarDetailsSeat;
    @BindView(R.id.orderCarDetails_day)
    TextView orderCarDetailsDay;
    @BindView(R.id.orderCarDetails_mileage)
    TextView orderCarDetailsMileage;
    @BindView(R.id.orderCarDetails_coupon)
    TextView orderCarDetailsCoupon;
    @BindView(R.id.orderCarDetails_insurance)
    TextView orderCarDetailsInsurance;
    @BindView(R.id.orderCarDetails_identifier)
    TextView orderCarDetailsIdentifier;
    @BindView(R.id.orderCarDetails_payIdentifier)
    TextView orderCarDetailsPayIdentifier;
    @BindView(R.id.orderCarDetails_createTime)
    TextView orderCarDetailsCreateTime;
    @BindView(R.id.orderCarDetails_refresh)
    SwipeRefreshLayout orderCarDetailsRefresh;
    /**
     * The API proxy is built when the field is initialised, so every request in this screen goes
     * through the same instance.
     */
    private MyAPI myAPI = Http.http.createApi(MyAPI.class);
    /**
     * 外部传入数据
     */
    private String orderNo;
    private PayPopupDialog payPopupDialog;
    /**
     * Set only when a detail request returns non-null data; a null response or a failure keeps the
     * previous value, and the click and refund paths read it directly.
     */
    private CarOrderDto orderDto;
    /**
     * Sent to the detail request as type "1" when true and "0" otherwise.
     */
    private boolean isHelp = false;

    @Override
    protected int getViewId() {
        return R.layout.activity_order_car_details;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Defaults to an empty string so that a missing key is caught by the isEmpty check in init
        // rather than sending a request without an order number.
        orderNo = bundle.getString("orderNo", "");
        isHelp = bundle.getBoolean("isHelp", false);

    }

    @Override
    protected void init() {
        // Without an order number nothing can be loaded, so the screen shows a toast and closes
        // instead of requesting.
        if (TextUtils.isEmpty(orderNo)) {
            showMessage("么么哒(づ￣ 3￣)づ");
            finish();
            return;
        } else {
            getData();
        }
    }

    @OnClick(R.id.orderCarDetails_btn)
    public void onViewClicked(View view) {
        // The bundle is built before the branch but only the evaluation branch passes it on.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", orderDto);
        bundle.putString("orderNo", orderDto.getOrderNo());
        bundle.putString("type", "car");
        switch (view.getId()) {
            case R.id.orderCarDetails_btn:
                // The action is chosen by comparing the button's current text with the labels
                // showData writes, so any change to a label must be made in both places.
                if ("去支付".equals(orderCarDetailsBtn.getText().toString())) {
                    payPopupDialog = new PayPopupDialog(OrderCarDetailsActivity.this, orderDto.getOrderNo(), new PayPopupDialog.CallBack() {
                        @Override
                        public void success() {
                            // Each outcome closes the popup, which fires the dismiss listener
                            // below and reloads the order.
                            dismissLoadingDialog();
                            payPopupDialog.dismiss();
                            showMessage("支付成功");
                        }

                        @Override
                        public void cancel() {
                            dismissLoadingDialog();
                            payPopupDialog.dismiss();
                            showMessage("支付取消");
                        }

                        @Override
                        public void fail() {
                            dismissLoadingDialog();
                            payPopupDialog.dismiss();
                            showMessage("支付失败");
                        }
                    });
                    payPopupDialog.show();
                    // Registered after show, but it still runs on every later dismissal, whether
                    // payment succeeded, failed or was cancelled, so the order is re-fetched in
                    // all three cases.
                    payPopupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            getData();
                        }
                    });
                } else if ("申请退款".equals(orderCarDetailsBtn.getText().toString())) {
                    // The refund request is sent only after the user agrees in the refund
                    // agreement dialog; declining sends nothing.
                    MyDialog.agreement(OrderCarDetailsActivity.this, AgreementConstant.Companion.getRefund(), new MyDialog.CallBack() {
                        @Override
                        public void agree() {
                            carOrderRefund();
                        }
                    });

                } else if ("去评价".equals(orderCarDetailsBtn.getText().toString())) {
                    readyGoForResult(OrderEvaluateActivity.class, RESULT, bundle);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed evaluation screen leaves the current data on screen.
        if (resultCode == RESULT_OK && requestCode == RESULT) {
            getData();
        }
    }

    /**
     * Requests a refund for the loaded order. On success it does not close the loading dialog
     * itself: getData shows it again and its callback closes it. On failure the dialog is closed
     * here and the server message is shown.
     */
    private void carOrderRefund() {
        showLoadingDialog();
        myAPI.packageOrderRefund(JsonCreatUtils.getInstance().jsonParamOne(
                BusicodeContants.busOrderRefund,
                "orderNo", orderDto.getOrderNo()))
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String data) {
                        getData();
                        showMessage("申请退款成功");
                    }

                    @Override
                    public void fail(int status, String message) {
                        dismissLoadingDialog();
                        showMessage(message);
                    }
                });
    }

    /**
     * Fetches the order by orderNo and the isHelp type. Both callbacks close the loading dialog
     * and stop the swipe spinner, so every refresh path ends with them cleared.
     */
    private void getData() {
        String type = isHelp ? "1" : "0";
        showLoadingDialog();//请求数据接口
        myAPI.busOrderDetail(JsonCreatUtils.getInstance().jsonParamTwo(
                BusicodeContants.busOrderDetail,//busicode,
                "orderNo", orderNo, "type", type))
                .enqueue(new CallBack<CarOrderDto>() {
                    @Override
                    public void success(CarOrderDto data) {
                        dismissLoadingDialog();
                        orderCarDetailsRefresh.setRefreshing(false);
                        // A null body counts as a failure for display: the failure view is shown
                        // and orderDto and the current views are left unchanged.
                        if (data != null) {
                            getFailure().setVisibility(View.GONE);
                            orderDto = data;
                            showData();
                        } else {
                            getFailure().setVisibility(View.VISIBLE);
                        }
                    }


                    @Override
                    public void fail(int status, String message) {
                        // The failure view is made visible here; tapping it calls getData again
                        // (see initListener).
                        getFailure().setVisibility(View.VISIBLE);
                        dismissLoadingDialog();
                        orderCarDetailsRefresh.setRefreshing(false);
                        showMessage(message);
                    }
                });
    }

    private void showData() {
        // Guards against being called before any order has loaded.
        if (orderDto == null) {
            return;
        }
        // Without a driver, the plate is hidden and the phone is cleared, so stale values from an
        // earlier load don't remain.
        if (orderDto.getDriver() != null) {
            Driver driver = orderDto.getDriver();
            ImageLoadUtil.displayImage(mContent, driver.getAvatar(), orderCarDetailsImg);
            orderCarDetailsName.setText(driver.getName());
            orderCarDetailsNumberPlate.setVisibility(View.VISIBLE);
            orderCarDetailsNumberPlate.setText(driver.getPlateNum());
            orderCarDetailsPhone.setText(driver.getMobile());
        } else {
            orderCarDetailsName.setText("暂无司机");
            orderCarDetailsNumberPlate.setVisibility(View.GONE);
            orderCarDetailsPhone.setText("");
        }
        orderCarDetailsPrice.setText("￥" + orderDto.getOrderTotal());
        orderCarDetailsStartAdd.setText(orderDto.getStartAddr());
        orderCarDetailsEndAdd.setText(orderDto.getEndAddr());
        // Line counts are only known after layout, so the alignment check is posted to run after
        // the new text has been measured. An address that fits on one line is right-aligned; one
        // that wraps to two or more lines is left-aligned.
        orderCarDetailsEndAdd.post(new Runnable() {
            @Override
            public void run() {
                if (orderCarDetailsStartAdd.getLineCount() > 1) {
                    orderCarDetailsStartAdd.setGravity(Gravity.LEFT);
                } else {
                    orderCarDetailsStartAdd.setGravity(Gravity.RIGHT);
                }
                if (orderCarDetailsEndAdd.getLineCount() > 1) {
                    orderCarDetailsEndAdd.setGravity(Gravity.LEFT);
                } else {
                    orderCarDetailsEndAdd.setGravity(Gravity.RIGHT);
                }
            }
        });
        orderCarDetailsMileage.setText(orderDto.getMileage() + "公里");
        orderCarDetailsStartTime.setText(orderDto.getStartTime());
        orderCarDetailsEndTime.setText(orderDto.getEndTime());
        orderCarDetailsDay.setText(orderDto.getDayNum() + "天");
        orderCarDetailsSeat.setText(orderDto.getSeat() + "人车座");
        // An empty coupon total means no coupon was applied, for example null or "" shows the
        // no-coupon text rather than "元" alone.
        if (TextUtils.isEmpty(orderDto.getCouponTotal())) {
            orderCarDetailsCoupon.setText("不使用优惠券");
        } else {
            orderCarDetailsCoupon.setText(orderDto.getCouponTotal() + "元");
        }
        if (!TextUtils.isEmpty(orderDto.getInsuranceTotal())) {//保险费用
            orderCarDetailsInsurance.setText(orderDto.getInsuranceTotal() + "元");
        } else {
            orderCarDetailsInsurance.setText("无");
        }
        orderCarDetailsIdentifier.setText("订单编号:" + orderDto.getOrderNo());
        if (TextUtils.isEmpty(orderDto.getPayNo())) {
            orderCarDetailsPayIdentifier.setText("支付交易号:暂无");
        } else {
            orderCarDetailsPayIdentifier.setText("支付交易号:" + orderDto.getPayNo());
        }
        // The creation time is formatted with a full date and seconds pattern before being shown.
        orderCarDetailsCreateTime.setText("创建时间:" + DateUtils.timeToString(orderDto.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

        String orderStatus = "";
        //如果该跟单已经退款，则需要将按钮关闭
        if ("0".equals(orderDto.getRefundStatus())) {
            if (("0").equals(orderDto.getOrderStatus()) || ("4").equals(orderDto.getOrderStatus())) {
                orderStatus = "去支付";
            } else if (("1").equals(orderDto.getOrderStatus()) || ("8").equals(orderDto.getOrderStatus())) {
                orderStatus = "申请退款";
            } else if (("3").equals(orderDto.getOrderStatus()) || ("5").equals(orderDto.getOrderStatus())) {
                orderStatus = "去评价";
            }
        }
        // An empty label hides the button, so onViewClicked only ever sees one of the three labels
        // above.
        if (!TextUtils.isEmpty(orderStatus)) {
            orderCarDetailsBtn.setVisibility(View.VISIBLE);
            orderCarDetailsBtn.setText(orderStatus);
        } else {
            orderCarDetailsBtn.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initListener() {
        // The title bar's left button closes the screen.
        orderCarDetailsTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Pull-to-refresh re-fetches the order; getData's callbacks stop the spinner.
        orderCarDetailsRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getFailure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

}
