/*
 * Connects CarCreateOrderActivity to its layout. The constructor looks up each annotated view in
 * source by id, casts it into the matching field of the target and wires the submit button to
 * onViewClicked, and unbind reverses all of this. Between those two calls the instance holds the
 * target and the submit view, and unbind may run only once.
 */
package com.jalromex.xjpai.activity.carrental;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class CarCreateOrderActivity_ViewBinding<T extends CarCreateOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the submit button.
   */
  private View carCreateOrderSubmit;

  @UiThread
  public CarCreateOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout change shows up here rather than as a later null.
    target.carCreateOrderTitle = Utils.findRequiredViewAsType(source, R.id.carCreateOrder_title, "field 'carCreateOrderTitle'", EaseTitleBar.class);
    target.carCreateOrderPrices = Utils.findRequiredViewAsType(source, R.id.carCreateOrder_prices, "field 'carCreateOrderPrices'", TextView.class);
    target.carCreateOrderName = Utils.findRequiredViewAsType(source, R.id.carCreateOrder_name, "field 'carCreateOrderName'", EditText.class);
    target.carCreateOrderPhone = Utils.findRequiredViewAsType(source, R.id.carCreateOrder_phone, "field 'carCreateOrderPhone'", EditText.class);
    target.carCreateOrderStartAdd = Utils.findRequiredViewAsType(source, R.id.carCreateOrder_startAdd, "field 'carCreateOrderStartAdd'", TextView.class);
    target.carCreateOrderEndAdd = Utils.findRequiredViewAsType(source, R.id.carCreateOrder_endAdd, "field 'carCreateOrderEndAdd'", TextView.class);
    target.carCreateOrderStartTime = Utils.findRequiredViewAsType(source, R.id.carCreateOrder_startTime, "field 'carCreateOrderStartTime'", TextView.class);
    target.carCreateOrderEndTime = Utils.findRequiredViewAsType(source, R.id.carCreateOrder_endTime, "field 'carCreateOrderEndTime'", TextView.class);
    target.carCreateOrderSeat = Utils.findRequiredViewAsType(source, R.id.carCreateOrder_seat, "field 'carCreateOrderSeat'", TextView.class);
    target.carCreateOrderInsurance = Utils.findRequiredViewAsType(source, R.id.carCreateOrder_insurance, "field 'carCreateOrderInsurance'", CheckBox.class);
    target.carCreateOrderCoupon = Utils.findRequiredViewAsType(source, R.id.carCreateOrder_coupon, "field 'carCreateOrderCoupon'", RecyclerView.class);
    target.carCreateOrderKilometre = Utils.findRequiredViewAsType(source, R.id.carCreateOrder_kilometre, "field 'carCreateOrderKilometre'", TextView.class);
    target.carCreateOrderDay = Utils.findRequiredViewAsType(source, R.id.carCreateOrder_day, "field 'carCreateOrderDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.carCreateOrder_submit, "method 'onViewClicked'");
    carCreateOrderSubmit = view;
    // The debouncing listener drops clicks that arrive in quick succession, and the activity adds
    // its own double-click check on top of it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, after the target has been cleared, throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the views the activity holds.
    target.carCreateOrderTitle = null;
    target.carCreateOrderPrices = null;
    target.carCreateOrderName = null;
    target.carCreateOrderPhone = null;
    target.carCreateOrderStartAdd = null;
    target.carCreateOrderEndAdd = null;
    target.carCreateOrderStartTime = null;
    target.carCreateOrderEndTime = null;
    target.carCreateOrderSeat = null;
    target.carCreateOrderInsurance = null;
    target.carCreateOrderCoupon = null;
    target.carCreateOrderKilometre = null;
    target.carCreateOrderDay = null;

    // Removing the listener drops the anonymous listener's reference to the target.
    carCreateOrderSubmit.setOnClickListener(null);
    carCreateOrderSubmit = null;

    // Marks this binding as cleared for the check at the start of unbind.
    this.target = null;
  }
}
