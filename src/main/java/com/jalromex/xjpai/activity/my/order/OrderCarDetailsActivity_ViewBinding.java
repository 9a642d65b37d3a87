/*
 * Connects the layout views of the order-details screen to the activity's fields and routes clicks
 * on the action button to onViewClicked. The constructor looks up each view by id, checks its type
 * and assigns it to the target. unbind reverses this by nulling every field and removing the click
 * listener, and it may be called only once.
 */
package com.jalromex.xjpai.activity.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class OrderCarDetailsActivity_ViewBinding<T extends OrderCarDetailsActivity> implements Unbinder {
  /**
   * Held until unbind; null marks that the bindings have been cleared.
   */
  protected T target;

  /**
   * Keeps the action button so unbind can detach its click listener after the target's field has
   * been cleared.
   */
  private View view2131297159;

  @UiThread
  public OrderCarDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the view is missing from the
    // layout or has a different type, so a renamed id fails at bind time rather than later.
    target.orderCarDetailsTitle = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_title, "field 'orderCarDetailsTitle'", EaseTitleBar.class);
    // The button is looked up once as a plain View so the same object can both receive the
    // listener and be cast into the field.
    view = Utils.findRequiredView(source, R.id.orderCarDetails_btn, "field 'orderCarDetailsBtn' and method 'onViewClicked'");
    target.orderCarDetailsBtn = Utils.castView(view, R.id.orderCarDetails_btn, "field 'orderCarDetailsBtn'", TextView.class);
    view2131297159 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not open two
    // payment dialogs or send two refund requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderCarDetailsImg = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_img, "field 'orderCarDetailsImg'", EaseImageView.class);
    target.orderCarDetailsName = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_name, "field 'orderCarDetailsName'", TextView.class);
    target.orderCarDetailsNumberPlate = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_numberPlate, "field 'orderCarDetailsNumberPlate'", TextView.class);
    target.orderCarDetailsPhone = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_phone, "field 'orderCarDetailsPhone'", TextView.class);
    target.orderCarDetailsPrice = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_price, "field 'orderCarDetailsPrice'", TextView.class);
    target.orderCarDetailsStartAdd = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_startAdd, "field 'orderCarDetailsStartAdd'", TextView.class);
    target.orderCarDetailsEndAdd = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_endAdd, "field 'orderCarDetailsEndAdd'", TextView.class);
    target.orderCarDetailsStartTime = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_startTime, "field 'orderCarDetailsStartTime'", TextView.class);
    target.orderCarDetailsEndTime = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_endTime, "field 'orderCarDetailsEndTime'", TextView.class);
    target.orderCarDetailsSeat = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_seat, "field 'orderCarDetailsSeat'", TextView.class);
    target.orderCarDetailsDay = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_day, "field 'orderCarDetailsDay'", TextView.class);
    target.orderCarDetailsMileage = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_mileage, "field 'orderCarDetailsMileage'", TextView.class);
    target.orderCarDetailsCoupon = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_coupon, "field 'orderCarDetailsCoupon'", TextView.class);
    target.orderCarDetailsInsurance = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_insurance, "field 'orderCarDetailsInsurance'", TextView.class);
    target.orderCarDetailsIdentifier = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_identifier, "field 'orderCarDetailsIdentifier'", TextView.class);
    target.orderCarDetailsPayIdentifier = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_payIdentifier, "field 'orderCarDetailsPayIdentifier'", TextView.class);
    target.orderCarDetailsCreateTime = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_createTime, "field 'orderCarDetailsCreateTime'", TextView.class);
    target.orderCarDetailsRefresh = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_refresh, "field 'orderCarDetailsRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderCarDetailsTitle = null;
    target.orderCarDetailsBtn = null;
    target.orderCarDetailsImg = null;
    target.orderCarDetailsName = null;
    target.orderCarDetailsNumberPlate = null;
    target.orderCarDetailsPhone = null;
    target.orderCarDetailsPrice = null;
    target.orderCarDetailsStartAdd = null;
    target.orderCarDetailsEndAdd = null;
    target.orderCarDetailsStartTime = null;
    target.orderCarDetailsEndTime = null;
    target.orderCarDetailsSeat = null;
    target.orderCarDetailsDay = null;
    target.orderCarDetailsMileage = null;
    target.orderCarDetailsCoupon = null;
    target.orderCarDetailsInsurance = null;
    target.orderCarDetailsIdentifier = null;
    target.orderCarDetailsPayIdentifier = null;
    target.orderCarDetailsCreateTime = null;
    target.orderCarDetailsRefresh = null;

    // Removing the listener drops its reference to the target, so the button no longer reaches the
    // activity.
    view2131297159.setOnClickListener(null);
    view2131297159 = null;

    // Clearing the target last makes any later unbind call fail the null check above.
    this.target = null;
  }
}
