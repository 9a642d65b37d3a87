/*
 * Shows a guide order's details and offers one action button whose label depends on the order's
 * state. init refuses to start without an order number. getData fetches the order with a type flag
 * taken from isHelp, stores it in orderDto and calls showData, which fills the views and picks the
 * label. onViewClicked reads that label back to decide between paying, requesting a refund and
 * opening OrderEvaluateActivity; each path leads back to getData, so the label follows the new
 * state. Pull-to-refresh and the failure view also reload through getData.
 */
package com.jalromex.xjpai.activity.my.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import com.jalromex.xjpai.model.my.GuideOrderDto;
import com.jalromex.xjpai.utils.DateUtils;
import com.jalromex.xjpai.view.MyDialog;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class OrderGuideDetailsActivity extends BasicActivity {
    private static final String TAG = "OrderCarDetailsActivity";
    @BindView(R.id.orderGuideDetails_title)
    EaseTitleBar orderGuideDetailsTitle;
    @BindView(R.id.orderGuideDetails_refresh)
    SwipeRefreshLayout orderGuideDetailsRefresh;
    @BindView(R.id.orderGuideDetails_img)
    EaseImageView orderGuideDetailsImg;
    @BindView(R.id.orderGuideDetails_name)
    TextView orderGuideDetailsName;
    @BindView(R.id.orderGuideDetails_grade)
    TextView orderGuideDetailsGrade;
    @BindView(R.id.orderGuideDetails_phone)
    TextView orderGuideDetailsPhone;
    @BindView(R.id.orderGuideDetails_price)
    TextView orderGuideDetailsPrice;
    @BindView(R.id.orderGuideDetails_startAdd)
    TextView orderGuideDetailsStartAdd;
    @BindView(R.id.orderGuideDetails_endAdd)
    TextView orderGuideDetailsEndAdd;
    @BindView(R.id.orderGuideDetails_startTime)
    TextView orderGuideDetailsStartTime;
    @BindView(R.id.orderGuideDetails_endTime)
    TextView orderGuideDetailsEndTime;
    @BindView(R.id.orderGuideDetails_day)
    TextView orderGuideDetailsDay;
    @BindView(R.id.orderGuideDetails_coupon)
    TextView orderGuideDetailsCoupon;
    @BindView(R.id.orderGuideDetails_number)
    TextView orderGuideDetailsNumber;
    @BindView(R.id.orderGuideDetails_identifier)
    TextView orderGuideDetailsIdentifier;
    @BindView(R.id.orderGuideDetails_payIdentifier)
    TextView orderGuideDetailsPayIdentifier;
    @BindView(R.id.orderGuideDetails_createTime)
    TextView orderGuideDetailsCreateTime;
    @BindView(R.id.orderGuideDetails_btn)
    TextView orderGuideDetailsBtn;
    //参数
    private GuideOrderDto orderDto;
    /**
     * Kept in a field so that the dialog's own callbacks can dismiss it.
     */
    private PayPopupDialog payPopupDialog;
    /**
     * When true, getData sends type "1" instead of "0".
     */
    private boolean isHelp = false;
    /**
     * Request code for the evaluation screen; onActivityResult reloads only when the result
     * carries this code together with RESULT_OK.
     */
    private static final int RESULT=1000;
    //订单编号
    private String orderNo;
    //api
    private MyAPI myAPI = Http.http.createApi(MyAPI.class);

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Defaults to "" so that the empty check in init also covers a missing key.
        orderNo = bundle.getString("orderNo", "");
        isHelp = bundle.getBoolean("isHelp", false);
    }

    @Override
    protected void init() {
        // Without an order number there is nothing to load, so the screen closes at once.
        if (TextUtils.isEmpty(orderNo)) {
            showMessage("么么哒(づ￣ 3￣)づ");
            finish();
            return;
        }
        getData();
    }

    @OnClick({R.id.orderGuideDetails_btn})
    public void onViewClicked(View view) {
        // The bundle carries orderNo and type "guide", which OrderEvaluateActivity turns into type
        // "2". It is built on every click but only used on the evaluation path.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",orderDto);
        bundle.putString("orderNo",orderDto.getOrderNo());
        bundle.putString("type","guide");
        switch (view.getId()) {
            case R.id.orderGuideDetails_btn:
                // The action is chosen by comparing the button text with the labels set in
                // showData, so those strings must match exactly.
                if ("去支付".equals(orderGuideDetailsBtn.getText().toString())) {
                    payPopupDialog = new PayPopupDialog(this, orderDto.getOrderNo(), new PayPopupDialog.CallBack() {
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
                    });
                    payPopupDialog.show();
                    // Any dismissal, whether after success, cancel or failure, reloads the order
                    // so the button reflects the new status.
                    payPopupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            getData();
                        }
                    });
                }else if("申请退款".equals(orderGuideDetailsBtn.getText().toString())){
                    // The refund request is sent only after the user agrees in the refund
                    // agreement dialog.
                    MyDialog.agreement(this, AgreementConstant.Companion.getRefund(), new MyDialog.CallBack() {
                        @Override
                        public void agree() {
                            guideOrderRefund();
                        }
                    });
                }else if("去评价".equals(orderGuideDetailsBtn.getText().toString())){
                    readyGoForResult(OrderEvaluateActivity.class,RESULT,bundle);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK&&requestCode==RESULT){
            getData();
        }
    }
    //退款
    private void guideOrderRefund(){
        showLoadingDialog();
        // Sends the guide refund business code with orderNo. On success the loading dialog is left
        // open for getData's callback to close.
        myAPI.packageOrderRefund(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.guideOrderRefund, "orderNo", orderDto.getOrderNo()))
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String result) {
                        getData();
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
     * 向服务器请求数据
     */
    private void getData() {
        // "0" for a normal order and "1" when the screen was opened with isHelp.
        String type = "0";
        if (isHelp) {
            type = "1";
        }
        myAPI.guideOrderDetail(JsonCreatUtils.getInstance().jsonParamTwo(BusicodeContants.guideOrderDetail,
                "orderNo", orderNo, "type", type)).enqueue(new CallBack<GuideOrderDto>() {
            @Override
            public void success(GuideOrderDto result) {
                dismissLoadingDialog();
                orderGuideDetailsRefresh.setRefreshing(false);
                // A null body counts as a failure: the failure view is shown and orderDto keeps
                // its previous value.
                if (result != null) {
                    getFailure().setVisibility(View.GONE);
                    orderDto = result;
                    showData();
                } else {
                    getFailure().setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void fail(int code, String message) {
                // The failure view stays visible until a later load succeeds; tapping it calls
                // getData again.
                getFailure().setVisibility(View.VISIBLE);
                dismissLoadingDialog();
                orderGuideDetailsRefresh.setRefreshing(false);
                showMessage(message);
            }
        });
    }

    /**
     * 刷新UI界面
     */
    private void showData() {
        if (orderDto == null) {
            return;
        }
        ImageLoadUtil.displayImage(mContent, orderDto.getAvatar(), orderGuideDetailsImg);
        orderGuideDetailsName.setText(orderDto.getGuide());
        orderGuideDetailsGrade.setText(orderDto.getGuideGradeName());
        orderGuideDetailsPhone.setText(orderDto.getGuideMobile());
        orderGuideDetailsPrice.setText("￥"+orderDto.getOrderTotal());
        orderGuideDetailsStartAdd.setText(orderDto.getAddress());
        orderGuideDetailsEndAdd.setText(orderDto.getEndAddr());
        orderGuideDetailsStartTime.setText(orderDto.getStartTime());
        orderGuideDetailsEndTime.setText(orderDto.getEndTime());
        orderGuideDetailsDay.setText(orderDto.getDayNum()+"天");
        // An empty coupon total reads as no coupon used; otherwise the amount gets a 元 suffix, so
        // "20" shows as "20元".
        if(TextUtils.isEmpty(orderDto.getCouponTotal())){
            orderGuideDetailsCoupon.setText("不使用优惠券");
        }else{
            orderGuideDetailsCoupon.setText(orderDto.getCouponTotal()+"元");
        }
        orderGuideDetailsNumber.setText(orderDto.getPartyNum()+"人");
        orderGuideDetailsIdentifier.setText("订单编号:"+orderDto.getOrderNo());
        // The literal string "null" is treated like an empty pay number, so both cases show 暂无.
        if(!TextUtils.isEmpty(orderDto.getPayNo())&&!"null".equals(orderDto.getPayNo())){
            orderGuideDetailsPayIdentifier.setText("支付交易号:"+orderDto.getPayNo());
        }else{
            orderGuideDetailsPayIdentifier.setText("支付交易号:暂无");
        }
        orderGuideDetailsCreateTime.setText("创建时间:"+ DateUtils.timeToString(orderDto.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
        // A label is set only when refundStatus is "0". Then orderStatus "0" gives 去支付, "1" or "2"
        // gives 申请退款 and "4" gives 去评价. Any other combination, such as refundStatus "1" with
        // orderStatus "1", leaves str empty and hides the button.
        String str="";
        if("0".equals(orderDto.getRefundStatus())){
            if("0".equals(orderDto.getOrderStatus())){
                str="去支付";
            }else if("1".equals(orderDto.getOrderStatus())||"2".equals(orderDto.getOrderStatus())){
                str="申请退款";
            }else if("4".equals(orderDto.getOrderStatus())){
                str="去评价";
            }
        }
        if(!TextUtils.isEmpty(str)){
            orderGuideDetailsBtn.setVisibility(View.VISIBLE);
            orderGuideDetailsBtn.setText(str);
        }else{
            orderGuideDetailsBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        orderGuideDetailsTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Swiping reloads through getData, whose success and failure callbacks both stop the
        // refresh spinner.
        orderGuideDetailsRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getFailure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_order_guide_details;
    }
}
