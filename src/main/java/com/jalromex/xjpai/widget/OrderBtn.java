/*
 * Compound row of three order action buttons (evaluate, refund, payment) that shows only the
 * buttons fitting one order's state and can also write a status label into a TextView supplied by
 * the caller. The caller first supplies the label view and the hosting activity, then passes one
 * car, guide or package order to a setData overload. Each overload hides all buttons, keeps the
 * order in a field and maps its refund and order status codes to a label and at most one visible
 * button. Any button click reads the stored order back: car orders go through the hosting activity
 * to a details or tracking screen, while package and guide orders go to their details screen in an
 * Intent carrying the whole order.
 */
package com.jalromex.xjpai.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.my.order.CarTrackActivity;
import com.jalromex.xjpai.activity.my.order.OrderCarDetailsActivity;
import com.jalromex.xjpai.activity.my.order.OrderGuideDetailsActivity;
import com.jalromex.xjpai.activity.my.order.OrderPackageDetailsActivity;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.dialog.PayPopupDialog;
import com.jalromex.xjpai.model.my.CarOrderDto;
import com.jalromex.xjpai.model.my.GuideOrderDto;
import com.jalromex.xjpai.model.my.PackageOrderDto;

public class OrderBtn extends LinearLayout {

    private static final String TAG="OrderBtn";

    @BindView(R.id.order_evaluate)
    TextView orderEvaluate;
    @BindView(R.id.order_refund)
    TextView orderRefund;
    @BindView(R.id.order_payment)
    TextView orderPayment;

    /**
     * Hosting screen used only to open car order screens, so it must be set before a car order's
     * button is clicked; package and guide orders start their screens from the view's own context
     * instead.
     */
    private BasicActivity basicActivity;

    public void setBasicActivity(BasicActivity basicActivity) {
        this.basicActivity = basicActivity;
    }

    /**
     * Optional status label; every write to it is null-checked, so without it only button
     * visibility changes. It is written only inside setData, so it must be set before that call.
     */
    private TextView textView;
    /**
     * Clicks check these order fields in the order car, then package, then guide. Each setData
     * clears enough of the other fields that the order passed last is the one opened.
     */
    private CarOrderDto carOrderDto;
    private GuideOrderDto guideOrderDto;
    private PackageOrderDto packageOrderDto;
    private PayPopupDialog payPopupDialog;
    /**
     * Forwarded unchanged as the isHelp extra to every screen opened from a click.
     */
    private boolean isHelp;

    public OrderBtn(Context context) {
        super(context);
        init(context);
    }

    public OrderBtn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderBtn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors; the layout must be inflated before binding because
     * ButterKnife looks the three buttons up among the inflated children and fails if any is
     * missing.
     */
    private void init(Context context) {
        inflate(context, R.layout.widget_orderbtn, this);
        ButterKnife.bind(this);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /**
     * Guide order codes: with refund status 0, the order status picks the label, and only 0
     * (payment), 1 or 2 (refund) and 4 (evaluate) show a button. Any other refund status shows a
     * refund label for 1, 2 or 3 and leaves the label untouched otherwise. The order must be
     * non-null, and so must its order status when the refund status is 0, because a switch on a
     * null String throws.
     */
    public void setData(GuideOrderDto guideOrderDto,boolean isHelp) {
        this.isHelp=isHelp;
        this.guideOrderDto = guideOrderDto;
        this.carOrderDto = null;
        this.packageOrderDto = null;
        // Resetting all three buttons to GONE first means each call shows at most one button, even
        // when the view is reused for a different order.
        hide();
        if ("0".equals(this.guideOrderDto.getRefundStatus())) {
            switch (this.guideOrderDto.getOrderStatus()) {
                case "0":
                    if (textView != null) textView.setText("待付款");
                    orderPayment.setVisibility(VISIBLE);
                    break;
                case "1":
                case "2":
                    if (textView != null) textView.setText("付款成功");
                    orderRefund.setVisibility(VISIBLE);
                    if (textView != null) textView.setText("订单进行中");
                    break;
                case "3":
                    if (textView != null) textView.setText("订单进行中");
                    break;
                case "4":
                    if (textView != null) textView.setText("待评价");
                    orderEvaluate.setVisibility(VISIBLE);
                    break;
                case "5":
                    if (textView != null) textView.setText("已评价");
                    break;
                case "6":
                    if (textView != null) textView.setText("订单取消");
                    break;
                default:
                    if (textView != null) textView.setText("");
                    break;
            }
        } else {
            switch (this.guideOrderDto.getRefundStatus()) {
                case "1":
                    if (textView != null) textView.setText("退款中");
                    break;
                case "2":
                    if (textView != null) textView.setText("退款失败");
                    break;
                case "3":
                    if (textView != null) textView.setText("退款成功");
                    break;
            }
        }
    }

    /**
     * Car orders use their own code table: 0 and 4 show payment, 1 and 8 show refund, 3 and 5 show
     * evaluate, and 2, 6 and 7 show only a label. Refund codes 1 to 3 map to the same refund
     * labels as the guide overload.
     */
    public void setData(CarOrderDto carOrderDto,boolean isHelp) {
        this.isHelp=isHelp;
        this.carOrderDto = carOrderDto;
        this.packageOrderDto = null;
        hide();
        if ("0".equals(this.carOrderDto.getRefundStatus())) {
            switch (this.carOrderDto.getOrderStatus()) {
                case "0":
                    if (textView != null) textView.setText("待付款");
                    orderPayment.setVisibility(VISIBLE);
                    break;
                case "1":
                case "8":
                    if (textView != null) textView.setText("付款成功");
                    orderRefund.setVisibility(VISIBLE);
                    if (textView != null) textView.setText("订单进行中");
                    break;
                case "2":
                    if (textView != null) textView.setText("订单进行中");
                    break;
                case "3":
                case "5":
                    if (textView != null) textView.setText("交易成功");
                    orderEvaluate.setVisibility(VISIBLE);
                    break;
                case "4":
                    if (textView != null) textView.setText("待补钱");
                    orderPayment.setVisibility(VISIBLE);
                    break;
                case "6":
                    if (textView != null) textView.setText("已评价");
                    break;
                case "7":
                    if (textView != null) textView.setText("订单取消");
                    break;
                default:
                    if (textView != null) textView.setText("");
                    break;
            }
        } else {
            switch (this.carOrderDto.getRefundStatus()) {
                case "1":
                    if (textView != null) textView.setText("退款中");
                    break;
                case "2":
                    if (textView != null) textView.setText("退款失败");
                    break;
                case "3":
                    if (textView != null) textView.setText("退款成功");
                    break;
            }
        }
    }

    /**
     * Package codes: 0 shows payment, 1 and 5 show refund and 2 shows evaluate, while 3 and 4 show
     * only a label. Statuses 2 and 3 share the same label text and differ only in the evaluate
     * button.
     */
    public void setData(PackageOrderDto packageOrderDto,boolean isHelp) {
        this.isHelp=isHelp;
        this.packageOrderDto = packageOrderDto;
        this.carOrderDto = null;
        hide();
        if ("0".equals(this.packageOrderDto.getRefundStatus())) {
            switch (this.packageOrderDto.getOrderStatus()) {
                case "0":
                    if (textView != null) textView.setText("待付款");
                    orderPayment.setVisibility(VISIBLE);
                    break;
                case "1":
                case "5":
                    if (textView != null) textView.setText("付款成功");
                    orderRefund.setVisibility(VISIBLE);
                    break;
                case "2":
                    if (textView != null) textView.setText("交易成功");
                    orderEvaluate.setVisibility(VISIBLE);
                    break;
                case "3":
                    if (textView != null) textView.setText("交易成功");
                    break;
                case "4":
                    if (textView != null) textView.setText("订单取消");
                    break;
                default:
                    if (textView != null) textView.setText("");
                    break;
            }
        } else {
            switch (this.packageOrderDto.getRefundStatus()) {
                case "1":
                    if (textView != null) textView.setText("退款中");
                    break;
                case "2":
                    if (textView != null) textView.setText("退款失败");
                    break;
                case "3":
                    if (textView != null) textView.setText("退款成功");
                    break;
            }
        }
    }

    /**
     * All three buttons share this one handler, so which button was tapped does not change the
     * destination; only the stored order decides it.
     */
    @OnClick({R.id.order_evaluate, R.id.order_payment, R.id.order_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_evaluate:
            case R.id.order_payment:
            case R.id.order_refund:
                if (carOrderDto != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHelp",isHelp);
                    bundle.putString("orderNo", carOrderDto.getOrderNo());
                    // A car order opens the detail screen when its status is 7, 0 or 1 and its
                    // number does not start with PB; every other case opens the tracking screen.
                    // For example, status 0 with a number starting PB goes to tracking, and status
                    // 1 with a number starting otherwise goes to details. The order number must be
                    // non-null here.
                    if(("7".equals(carOrderDto.getOrderStatus()) ||"0".equals(carOrderDto.getOrderStatus())||"1".equals(carOrderDto.getOrderStatus()))&& !carOrderDto.getOrderNo().startsWith("PB")) {
                        // The car path passes only isHelp and orderNo, not the order object,
                        // unlike the package and guide path below.
                        basicActivity.startActivity(bundle, OrderCarDetailsActivity.class);
                    } else {
                        basicActivity.startActivity(bundle, CarTrackActivity.class);
                    }
                } else if (packageOrderDto != null) {
                    startActivity(OrderPackageDetailsActivity.class);
                } else if (guideOrderDto != null) {
                    startActivity(OrderGuideDetailsActivity.class);
                }
                break;
        }
    }
    
    /**
     * Builds the extras from whichever order field is non-null, checked in the same car, package,
     * guide order as the click handler. The Bundle carries isHelp, the order as a Serializable
     * under data, orderNo and a type string of car, package or guide, and package orders add
     * remark. If no order is stored, it returns without starting anything.
     */
    private void startActivity(Class<?> toClss) {
        Intent intent = new Intent(getContext(), toClss);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHelp",isHelp);
        if (carOrderDto != null) {
            bundle.putSerializable("data", carOrderDto);
            bundle.putString("orderNo", carOrderDto.getOrderNo());
            bundle.putString("type", "car");
        } else if (packageOrderDto != null) {
            bundle.putString("remark", packageOrderDto.getRemark());
            bundle.putSerializable("data", packageOrderDto);
            bundle.putString("orderNo", packageOrderDto.getOrderNo());
            bundle.putString("type", "package");
        } else if (guideOrderDto != null) {
            bundle.putSerializable("data", guideOrderDto);
            bundle.putString("orderNo", guideOrderDto.getOrderNo());
            bundle.putString("type", "guide");
        } else {
            return;
        }
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    private void hide() {
        orderEvaluate.setVisibility(GONE);
        orderRefund.setVisibility(GONE);
        orderPayment.setVisibility(GONE);
    }
}
