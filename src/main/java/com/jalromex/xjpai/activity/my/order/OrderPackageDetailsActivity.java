/*
 * Shows one package or activity order, fetched by order number, and offers a single action button
 * whose label depends on the order's refund and order status. The order number, a remark and an
 * isHelp flag come from the start bundle. reload picks one of two detail requests from the remark,
 * and both store the response in orderDto and call showData to fill the views. Swipe-to-refresh,
 * the failure view, a dismissed payment dialog, a successful refund and a returning evaluation
 * screen all call reload again. The click handler reads back the label showData set to decide
 * whether to pay, refund or evaluate.
 */
package com.jalromex.xjpai.activity.my.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.jalromex.xjpai.model.my.PackageOrderDto;
import com.jalromex.xjpai.view.MyDialog;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class OrderPackageDetailsActivity extends BasicActivity {

    @BindView(R.id.orderPackageDetails_title)
    EaseTitleBar orderPackageDetailsTitle;
    @BindView(R.id.orderPackageDetails_spotName)
    TextView orderPackageDetailsSpotName;
    @BindView(R.id.orderPackageDetails_btn)
    TextView orderPackageDetailsBtn;
    @BindView(R.id.orderPackageDetails_img)
    EaseImageView orderPackageDetailsImg;
    @BindView(R.id.orderPackageDetails_startAdd)
    TextView orderPackageDetailsStartAdd;
    @BindView(R.id.orderPackageDetails_startTime)
    TextView orderPackageDetailsStartTime;
    @BindView(R.id.orderPackageDetails_number)
    TextView orderPackageDetailsNumber;
    @BindView(R.id.orderPackageDetails_travelmode)
    TextView orderPackageDetailsTravelmode;
    @BindView(R.id.orderPackageDetails_coupon)
    TextView orderPackageDetailsCoupon;
    @BindView(R.id.orderPackageDetails_insurance)
    TextView orderPackageDetailsInsurance;
    @BindView(R.id.orderPackageDetails_identifier)
    TextView orderPackageDetailsIdentifier;
    @BindView(R.id.orderPackageDetails_payIdentifier)
    TextView orderPackageDetailsPayIdentifier;
    @BindView(R.id.orderPackageDetails_createTime)
    TextView orderPackageDetailsCreateTime;

    /**
     * Row around the gather address, hidden when the order has no party id.
     */
    @BindView(R.id.orderPackageDetails_startAddRl)
    RelativeLayout orderPackageDetailsStartAddRl;

    @BindView(R.id.orderPackageDetails_refresh)
    SwipeRefreshLayout orderPackageDetailsRefresh;

    /**
     * Kept so onViewClicked can add orderNo and type to it and pass it on to the evaluation
     * screen.
     */
    private Bundle bundle;
    private String orderNo;
    /**
     * Set only by a detail response with non-null data; a later failed or empty reload keeps the
     * previous value.
     */
    private PackageOrderDto orderDto;
    /**
     * Request code for the evaluation screen, matched in onActivityResult.
     */
    private static final int RESULT = 1000;
    /**
     * Chooses which request reload sends and which start-time text showData writes; it starts from
     * the bundle and is replaced by the server's remark when that is non-empty.
     */
    private String remark;
    private PayPopupDialog payPopupDialog;

    /**
     * When true, detail requests send type "1" instead of "0".
     */
    private boolean isHelp=false;

    @Override
    protected void onGetBundle(Bundle bundle) {
        this.bundle = bundle;
        // The "" defaults make a missing key behave like an empty value, so init finishes instead
        // of failing.
        this.orderNo = bundle.getString("orderNo", "");
        this.remark = bundle.getString("remark","");
        this.isHelp = bundle.getBoolean("isHelp", false);
    }

    /**
     * Created when the instance is constructed, so it is ready before onGetBundle and init run.
     */
    private MyAPI myAPI = Http.http.createApi(MyAPI.class);
    @Override
    protected int getViewId() {
        return R.layout.activity_order_package_details;
    }

    @Override
    protected void init() {
        // Without an order number no request is sent and the screen closes.
        if (TextUtils.isEmpty(orderNo)){
            showMessage("错误");
            finish();
            return;
        }

        reload();
    }

    @Override
    protected void initListener() {
        orderPackageDetailsTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        orderPackageDetailsRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });

        // Tapping the failure view retries the same remark-based request.
        getFailure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });

    }

    private void reload() {
        // For example, remark "活动派对" goes to getData and "套餐派对" goes to getData1. Any remark
        // outside both groups sends no request and leaves the views unfilled.
        if (remark.equals("活动") || remark.equals("活动派对") || remark.equals("联通专属(活动)")) {
            getData();
        } else if (remark.equals("套餐") || remark.equals("套餐派对") || remark.equals("联通专属(套餐)")) {
            getData1();
        }
    }

    /**
     * 退款
     */
    private void packageOrderRefund(){
        // On success the loading dialog stays up until the reload's callback dismisses it.
        showLoadingDialog();
        // Uses the order number from the loaded order, which is set because the refund label only
        // appears after showData has run.
        myAPI.packageOrderRefund(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.packageOrderRefund, "orderNo", orderDto.getOrderNo()))
                .enqueue(new CallBack<String>() {
            @Override
            public void success(String data) {
                // Fetching the order again lets showData recompute the button from the new status.
                reload();
                showMessage("申请退款成功");
            }

            @Override
            public void fail(int code, String message) {
                dismissLoadingDialog();
                showMessage(message);
            }
        });
    }

    /**
     * 获取套餐订单详情
     */
    private void getData1(){
        // Same request method as getData; only the business code differs (packageOrderDetail here,
        // packageOrderDetail1 there).
        String type = "0";
        if (isHelp){
            type="1";
        }
        myAPI.packageOrderDetail(JsonCreatUtils.getInstance().jsonParamTwo(BusicodeContants.packageOrderDetail, "orderNo",orderNo,"type",type))
                .enqueue(new CallBack<PackageOrderDto>() {
            @Override
            public void success(PackageOrderDto data) {
                dismissLoadingDialog();
                orderPackageDetailsRefresh.setRefreshing(false);
                // A success with null data counts as a failure for display, and the old orderDto
                // stays in place.
                if (data!=null){
                    getFailure().setVisibility(View.GONE);
                    orderDto = data;
                    showData();
                }else {
                    getFailure().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(int code, String message) {
                // Stops the refresh spinner too, or a pull-to-refresh that failed would keep
                // spinning.
                dismissLoadingDialog();
                getFailure().setVisibility(View.VISIBLE);
                orderPackageDetailsRefresh.setRefreshing(false);
                showMessage(message);
            }
        });
    }

    private void getData(){
        String type = "0";
        if (isHelp){
            type="1";
        }
        myAPI.packageOrderDetail(JsonCreatUtils.getInstance().jsonParamTwo(BusicodeContants.packageOrderDetail1, "orderNo",orderNo,"type",type))
                .enqueue(new CallBack<PackageOrderDto>() {
            @Override
            public void success(PackageOrderDto data) {
                dismissLoadingDialog();
                orderPackageDetailsRefresh.setRefreshing(false);
                if (data!=null){
                    getFailure().setVisibility(View.GONE);
                    orderDto = data;
                    showData();
                }else {
                    getFailure().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(int code, String message) {
                dismissLoadingDialog();
                getFailure().setVisibility(View.VISIBLE);
                orderPackageDetailsRefresh.setRefreshing(false);
                showMessage(message);
            }
        });
    }

    //展示数据
    private void showData() {

        if (orderDto == null){
            return;
        }

        orderPackageDetailsSpotName.setText(orderDto.getPackageName());

        ImageLoadUtil.displayImage(this, orderDto.getCover(), orderPackageDetailsImg);

        //集合地址
        if (!TextUtils.isEmpty(orderDto.getPartyId())){
            orderPackageDetailsStartAddRl.setVisibility(View.VISIBLE);
            orderPackageDetailsStartAdd.setText(orderDto.getGatherAddress());
        }else {
            orderPackageDetailsStartAddRl.setVisibility(View.GONE);
        }

        // This overwrite also decides which request the next reload sends.
        if (!TextUtils.isEmpty(orderDto.getRemark())){
            remark = orderDto.getRemark();
        }

        //出发时间
        if ("活动".equals(remark) || "活动派对".equals(remark)){
            orderPackageDetailsStartTime.setText("出发时间:"+orderDto.getStartTime());
        }else if ("套餐".equals(remark) || "套餐派对".equals(remark)){
            orderPackageDetailsStartTime.setText("出发时间:"+orderDto.getStartTime());
        }
        //数量
        orderPackageDetailsNumber.setText("数量:"+orderDto.getNum());

        //优惠券抵扣金额
        if (TextUtils.isEmpty(orderDto.getCouponTotal()) || "0.00".equals(orderDto.getCouponTotal())){
            orderPackageDetailsCoupon.setText("不使用优惠券");
        }else {
            orderPackageDetailsCoupon.setText(orderDto.getCouponTotal() + "元");
        }

        //保险金额
        if (TextUtils.isEmpty(orderDto.getInsuranceTotal()) || "0.00".equals(orderDto.getInsuranceTotal())){
            orderPackageDetailsInsurance.setText("无");
        }else {
            orderPackageDetailsInsurance.setText(orderDto.getInsuranceTotal() + "元");
        }
        //订单编号
        orderPackageDetailsIdentifier.setText("订单编号:"+orderDto.getOrderNo());
        //支付交易号
        if (TextUtils.isEmpty(orderDto.getPayNo()) || "null".equals(orderDto.getPayNo())){
            orderPackageDetailsPayIdentifier.setText( "支付交易号:"+"暂无");
        }else {
            orderPackageDetailsPayIdentifier.setText("支付交易号:"+orderDto.getPayNo());
        }
        //创建时间
        orderPackageDetailsCreateTime.setText("创建时间:"+orderDto.getCreateTime());

        // Only orders with refundStatus "0" get a button. For example, orderStatus "5" gives the
        // refund label, while refundStatus "1" leaves the name empty and hides the button.
        String btnName = "";
        if ("0".equals(orderDto.getRefundStatus())){
            if ("0".equals(orderDto.getOrderStatus())){
                //待支付
                btnName = "去支付";
            }else if ("1".equals(orderDto.getOrderStatus()) || "5".equals(orderDto.getOrderStatus())){
                //已支付
                btnName = "申请退款";
            }else if ("2".equals(orderDto.getOrderStatus())){
                //已完成
                btnName = "去评价";
            }
        }


        if (!TextUtils.isEmpty(btnName)){
            orderPackageDetailsBtn.setVisibility(View.VISIBLE);
            orderPackageDetailsBtn.setText(btnName);
        }else {
            orderPackageDetailsBtn.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.orderPackageDetails_btn)
    public void onViewClicked() {
        // Writes into the same Bundle received in onGetBundle, so these keys accumulate across
        // clicks.
        bundle.putString("orderNo", orderDto.getOrderNo());
        bundle.putString("type", "package");
        // Each branch compares the button text with the exact labels set in showData, so the two
        // places must change together.
        if ("去支付".equals(orderPackageDetailsBtn.getText().toString())) {
            payPopupDialog = new PayPopupDialog(this, orderDto.getOrderNo(), orderDto.getRemark(),orderDto.getTheDiscount(), new PayPopupDialog.CallBack() {
                @Override
                public void success() {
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
            },true);
            payPopupDialog.show();

            // Set after show; any dismissal, including the dismiss calls in the three callbacks,
            // reloads the order so the button reflects the payment result.
            payPopupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    reload();
                }
            });

        } else if ("申请退款".equals(orderPackageDetailsBtn.getText().toString())) {
            // The refund request is sent only after the user agrees in the refund agreement
            // dialog.
            MyDialog.agreement(this, AgreementConstant.Companion.getRefund(), new MyDialog.CallBack() {
                @Override
                public void agree() {
                    packageOrderRefund();
                }
            });
        } else if ("去评价".equals(orderPackageDetailsBtn.getText().toString())) {
            // Opens the evaluation screen with request code RESULT; the order reloads when it
            // returns with RESULT_OK.
            readyGoForResult(OrderEvaluateActivity.class, RESULT, bundle);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a result other than RESULT_OK, leave the shown data as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT:
                    //更新详情数据
                    reload();
                    break;
            }
        }
    }

}
