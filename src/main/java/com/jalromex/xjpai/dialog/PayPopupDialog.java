/*
 * Bottom dialog that lets the user pick Alipay or WeChat Pay for an order and then starts that
 * payment. Pressing pay first checks that the chosen client app is installed, then posts orderNo,
 * remark and an optional discount to the server. For Alipay, the returned string goes to the
 * Alipay SDK on a worker thread, and the result comes back through mHandler. For WeChat, the
 * string is parsed into a PayReq, and the dialog puts its own CallBack into the static
 * WXPayEntryActivity.callBack, replacing it on every request. Either way the outcome reaches the
 * caller through the nested CallBack.
 */
package com.jalromex.xjpai.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.api.ScenicspotApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.utils.ButtonUtils;
import com.jalromex.xjpai.utils.PayResult;
import com.jalromex.xjpai.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayPopupDialog extends Dialog {

    public static final String APPID = "YOUR_ALIPAY_APP_ID";

    public static final String RSA2_PRIVATE = "YOUR_RSA2_PRIVATE_KEY";
    public static final String TARGET_ID = "";


    /**
     * The what value that tags Alipay results posted from the payV2 worker thread, and the only
     * case mHandler acts on.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_weichatpay)
    TextView tvWeichatpay;
    /**
     * The selected and unselected markers are swapped between the two rows; init gives every
     * drawable bounds, because setCompoundDrawables draws nothing for a drawable without bounds.
     */
    private Drawable choice;
    private Drawable choiceNo;
    private Drawable wxPay;
    private Drawable aliPay;
    /**
     * Sent as "remark" in both order requests; only the constructors that take a remark set it.
     */
    private String remark = "";
    /**
     * Only values above zero are sent, so the default 0 leaves the "theDiscount" key out.
     */
    private double theDiscount = 0;
    private BasicActivity basicActivity;
    private String orderNo;
    /**
     * Starts as "alipay", so pressing pay before tapping a row pays with Alipay; onViewClicked
     * compares against exactly "alipay" and "weichatpay".
     */
    private String payType = "alipay";
    private CallBack callBack;
    /**
     * Set to true once a WeChat request has been sent, and set back to false by the wrapper
     * callback; onResume reads it.
     */
    private boolean isWxPay = false;

    /**
     * ButterKnife.bind must follow setContentView so the views exist, and init must follow binding
     * because it reads tvWeichatpay; this form always shows the WeChat row.
     */
    public PayPopupDialog(BasicActivity context, String orderNo, CallBack callBack) {
        super(context, R.style.popup_dialog_style);
        setContentView(R.layout.popup_pay_dialog_layout);
        ButterKnife.bind(this);
        this.basicActivity = context;
        this.orderNo = orderNo;
        this.callBack = callBack;
        init(true);
    }

    /**
     * Same steps as above; isWeichatPay decides whether the WeChat row is shown.
     */
    public PayPopupDialog(BasicActivity context, String orderNo, CallBack callBack, boolean isWeichatPay) {
        super(context, R.style.popup_dialog_style);
        setContentView(R.layout.popup_pay_dialog_layout);
        ButterKnife.bind(this);
        this.basicActivity = context;
        this.orderNo = orderNo;
        this.callBack = callBack;
        init(isWeichatPay);
    }

    /**
     * The only constructor that sets theDiscount, which is sent only when it is positive.
     */
    public PayPopupDialog(BasicActivity context, String orderNo, String remark, double theDiscount, CallBack callBack, boolean isWeichatPay) {
        super(context, R.style.popup_dialog_style);
        setContentView(R.layout.popup_pay_dialog_layout);
        ButterKnife.bind(this);
        this.basicActivity = context;
        this.orderNo = orderNo;
        this.remark = remark;
        this.theDiscount = theDiscount;
        this.callBack = callBack;
        init(isWeichatPay);
    }

    /**
     * Takes a remark but no discount, and always shows the WeChat row.
     */
    public PayPopupDialog(BasicActivity context, String orderNo, String remark, CallBack callBack) {
        super(context, R.style.popup_dialog_style);
        setContentView(R.layout.popup_pay_dialog_layout);
        ButterKnife.bind(this);
        this.basicActivity = context;
        this.orderNo = orderNo;
        this.remark = remark;
        this.callBack = callBack;
        init(true);
    }

    public PayPopupDialog(BasicActivity context, String orderNo, String remark, CallBack callBack, boolean isWeichatPay) {
        super(context, R.style.popup_dialog_style);
        setContentView(R.layout.popup_pay_dialog_layout);
        ButterKnife.bind(this);
        this.basicActivity = context;
        this.orderNo = orderNo;
        this.remark = remark;
        this.callBack = callBack;
        init(isWeichatPay);
    }


    /**
     * Stretches the window to the full screen width and pins it to the bottom, then sizes each
     * icon to its minimum size. Hiding the WeChat row leaves Alipay as the only choice, since
     * payType already starts as "alipay".
     */
    private void init(boolean isWeichatPay) {
        getWindow().getAttributes().width = basicActivity.getResources().getDisplayMetrics().widthPixels;
        getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        setCanceledOnTouchOutside(true);
        choice = basicActivity.getResources().getDrawable(R.mipmap.im_xuanzhong);
        choiceNo = basicActivity.getResources().getDrawable(R.mipmap.im_weixuanzhong);
        wxPay = basicActivity.getResources().getDrawable(R.mipmap.wechat);
        aliPay = basicActivity.getResources().getDrawable(R.mipmap.alipay);

        choice.setBounds(0, 0, choice.getMinimumWidth(), choice.getMinimumHeight());
        choiceNo.setBounds(0, 0, choiceNo.getMinimumWidth(), choiceNo.getMinimumHeight());
        wxPay.setBounds(0, 0, wxPay.getMinimumWidth(), wxPay.getMinimumHeight());
        aliPay.setBounds(0, 0, aliPay.getMinimumWidth(), aliPay.getMinimumHeight());
        if (isWeichatPay) {
            tvWeichatpay.setVisibility(View.VISIBLE);
        } else {
            tvWeichatpay.setVisibility(View.GONE);
        }
    }


    /**
     * One handler for all four bound views: close dismisses, the row taps set payType and swap the
     * markers, and pay runs the flow for the current payType.
     */
    @OnClick({R.id.payDialog_close, R.id.payDialog_pay, R.id.tv_alipay, R.id.tv_weichatpay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payDialog_close:
                dismiss();
                break;
            case R.id.payDialog_pay:
                // The click is dropped when ButtonUtils.isFastDoubleClick reports a repeat for
                // this id, so one tap sends at most one order request.
                if (!ButtonUtils.isFastDoubleClick(R.id.payDialog_pay)) {
                    if ("alipay".equals(payType)) {
                        // With the client missing, only a message is shown and no request is sent.
                        if (checkAliPayInstalled(basicActivity)) {
                            aliPayOrderParam();
                        } else {
                            basicActivity.showMessage("请先安装支付宝客户端");
                        }
                    } else if ("weichatpay".equals(payType)) {
                        if (isWeixinAvilible(basicActivity)) {
                            weixinPayOrderParam();
                        } else {
                            basicActivity.showMessage("请先安装微信客户端");
                        }
                    }
                }
                break;
            case R.id.tv_alipay:
                payType = "alipay";
                tvAlipay.setCompoundDrawables(aliPay, null, choice, null);
                tvWeichatpay.setCompoundDrawables(wxPay, null, choiceNo, null);
                break;
            case R.id.tv_weichatpay:
                payType = "weichatpay";
                tvWeichatpay.setCompoundDrawables(wxPay, null, choice, null);
                tvAlipay.setCompoundDrawables(aliPay, null, choiceNo, null);
                break;
        }
    }

    /**
     * Dialog has no onResume of its own, so the owner of this dialog has to call it; while a
     * WeChat payment is pending, it shows the host's loading dialog again.
     */
    public void onResume() {
        if (isWxPay) {
            basicActivity.showLoadingDialog();
        }
    }

    /**
     * Payment outcome for the caller. For Alipay, mHandler calls exactly one method per result;
     * for WeChat, the wrapper set in weixinPayOrderParam forwards to it.
     */
    public interface CallBack {
        void success();

        void cancel();

        void fail();
    }


    //支付宝支付
    private void aliPayOrderParam() {
        // On success the loading dialog stays up through payV2 and is dismissed in mHandler; on a
        // failed request it is dismissed in fail below.
        basicActivity.showLoadingDialog();
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("orderNo", orderNo);
        parameters.put("remark", remark);
        if (theDiscount > 0) {
            parameters.put("theDiscount", theDiscount);
        }
        Http.http.createApi(ScenicspotApi.class)
                .aliPayOrderParam(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.aliPayOrderParam, parameters))
                .enqueue(new com.jalromex.xjpai.http.CallBack<String>() {
                    @Override
                    public void success(String data) {
                        // The response body is handed to the Alipay SDK unchanged, as the order
                        // string.
                        payV2(data);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        basicActivity.dismissLoadingDialog();
                        basicActivity.showMessage(msg);
                    }
                });


    }

    // 微信支付
    private void weixinPayOrderParam() {
        basicActivity.showLoadingDialog();
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("orderNo", orderNo);
        parameters.put("remark", remark);
        if (theDiscount > 0) {
            parameters.put("theDiscount", theDiscount);
        }
        Http.http.createApi(ScenicspotApi.class)
                .weixinPayOrderParam(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.weixinPayOrderParam, parameters))
                .enqueue(new com.jalromex.xjpai.http.CallBack<String>() {
                    @Override
                    public void success(String data) {
                        // The body is not parsed as JSON. Quotes and braces are stripped, the rest
                        // is split on commas into key:value pairs, and each key is matched by
                        // substring in the order below, where the first match wins. For example,
                        // {"appid":"a1","sign":"s2"} becomes appid:a1,sign:s2 and sets appId=a1
                        // and sign=s2. Pairs without a colon or with an empty key are skipped;
                        // when data is null or nothing is left after stripping, no request is
                        // sent.
                        if (data != null) {
                            String source = data.replaceAll("\"", "").replaceAll("\\}", "").replaceAll("\\{", "");
                            if (!TextUtils.isEmpty(source)) {
                                IWXAPI wxapi = WXAPIFactory.createWXAPI(basicActivity, null);
                                PayReq req = new PayReq();
                                String[] stringArr = source.split(",");
                                // 默认的 package 值，响应中含 packageValue 时会被覆盖
                                req.packageValue = "Sign=WXPay";
                                for (String vs : stringArr) {
                                    String[] data_number = vs.split(":");
                                    if (data_number != null && data_number.length > 1 && !TextUtils.isEmpty(data_number[0])) {
                                        if (data_number[0].contains("appid")) {
                                            req.appId = data_number[1];
                                        } else if (data_number[0].contains("partnerid")) {
                                            req.partnerId = data_number[1];
                                        } else if (data_number[0].contains("prepayid")) {
                                            req.prepayId = data_number[1];
                                        } else if (data_number[0].contains("packageValue")) {
                                            req.packageValue = data_number[1];
                                        } else if (data_number[0].contains("noncestr")) {
                                            req.nonceStr = data_number[1];
                                        } else if (data_number[0].contains("timestamp")) {
                                            req.timeStamp = data_number[1];
                                        } else if (data_number[0].contains("sign")) {
                                            req.sign = data_number[1];
                                        }
                                    }
                                }
                                Log.d("paydialog", "success: wxrequest=" + req.appId);
                                // registerApp uses the appId taken from the response, so it has to
                                // come after the parsing loop.
                                wxapi.registerApp(req.appId);
                                wxapi.sendReq(req);
                                isWxPay = true;
                                // Setting the static field replaces any wrapper from an earlier
                                // request. The wrapper clears isWxPay before forwarding, and it
                                // skips forwarding when no CallBack was given.
                                WXPayEntryActivity.callBack = new CallBack() {
                                    @Override
                                    public void success() {
                                        isWxPay = false;
                                        if (callBack != null) {
                                            callBack.success();
                                        }
                                    }

                                    @Override
                                    public void cancel() {
                                        isWxPay = false;
                                        if (callBack != null) {
                                            callBack.cancel();
                                        }
                                    }

                                    @Override
                                    public void fail() {
                                        isWxPay = false;
                                        if (callBack != null) {
                                            callBack.fail();
                                        }
                                    }
                                };
                            }
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        basicActivity.dismissLoadingDialog();
                        basicActivity.showMessage(msg);
                    }
                });

    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the dialog. Every branch dismisses the dialog, and the loading dialog is dismissed
     * last; when callBack is null, a message replaces the callback.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (callBack != null) {
                            callBack.success();
                            dismiss();
                        } else {
                            basicActivity.showMessage("支付成功");
                            dismiss();
                        }

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        if (callBack != null) {
                            callBack.cancel();
                            dismiss();
                        } else {
                            basicActivity.showMessage("取消支付");
                            dismiss();
                        }

                    } else {
                        if (callBack != null) {
                            callBack.fail();
                            dismiss();
                        } else {
                            basicActivity.showMessage(
                                    "支付失败");
                            dismiss();
                        }

                    }
                    basicActivity.dismissLoadingDialog();
                    break;
            }

        }
    };

    /**
     * 支付宝支付业务
     */
    public void payV2(String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask is built on the host activity, and payV2 returns only when the Alipay
                // flow ends; the result map is posted unchanged as msg.obj for PayResult to read.
                PayTask alipay = new PayTask(basicActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在后台线程中调用，结果通过 mHandler 回到主线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    //判断是否安装支付宝
    public static boolean checkAliPayInstalled(Context context) {
        // Alipay counts as installed when some activity resolves a VIEW intent for this alipays
        // URI; a null ComponentName means none does.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    //判断是否安装微信
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            // Looks for the exact package name com.tencent.mm; a null list counts as not
            // installed.
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

}
