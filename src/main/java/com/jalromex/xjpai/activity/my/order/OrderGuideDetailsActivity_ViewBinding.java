/*
 * Connects an order-guide details screen to its layout. The constructor finds each required view
 * under the given source view, stores it in a field of the target activity, and wires one button's
 * clicks to the target's onViewClicked. unbind undoes this: it nulls every field, detaches the
 * click listener and clears the target, so it can succeed only once per constructor call.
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

public class OrderGuideDetailsActivity_ViewBinding<T extends OrderGuideDetailsActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it back to null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * Keeps the button that got the click listener, so unbind can detach it after the target's field
   * has already been nulled.
   */
  private View view2131297198;

  @UiThread
  public OrderGuideDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.orderGuideDetailsTitle = Utils.findRequiredViewAsType(source, R.id.orderGuideDetails_title, "field 'orderGuideDetailsTitle'", EaseTitleBar.class);
    // The view is looked up and cast in two steps because the same view reference is also needed
    // for the click listener below.
    view = Utils.findRequiredView(source, R.id.orderGuideDetails_btn, "field 'orderGuideDetailsBtn' and method 'onViewClicked'");
    target.orderGuideDetailsBtn = Utils.castView(view, R.id.orderGuideDetails_btn, "field 'orderGuideDetailsBtn'", TextView.class);
    view2131297198 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Captures the constructor's target, not the field, so clicks still reach the activity
        // even after the field is cleared.
        target.onViewClicked(p0);
      }
    });
    target.orderGuideDetailsImg = Utils.findRequiredViewAsType(source, R.id.orderGuideDetails_img, "field 'orderGuideDetailsImg'", EaseImageView.class);
    target.orderGuideDetailsName = Utils.findRequiredViewAsType(source, R.id.orderGuideDetails_name, "field 'orderGuideDetailsName'", TextView.class);
    target.orderGuideDetailsGrade = Utils.findRequiredViewAsType(source, R.id.orderGuideDetails_grade, "field 'orderGuideDetailsGrade'", TextView.class);
    target.orderGuideDetailsPhone = Utils.findRequiredViewAsType(source, R.id.orderGuideDetails_phone, "field 'orderGuideDetailsPhone'", TextView.class);
    target.orderGuideDetailsPrice = Utils.findRequiredViewAsType(source, R.id.orderGuideDetails_price, "field 'orderGuideDetailsPrice'", TextView.class);
    target.orderGuideDetailsStartAdd = Utils.findRequiredViewAsType(source, R.id.orderGuideDetails_startAdd, "field 'orderGuideDetailsStartAdd'", TextView.class);
    target.orderGuideDetailsEndAdd = Utils.findRequiredViewAsType(source, R.id.orderGuideDetails_endAdd, "field 'orderGuideDetailsEndAdd'", TextView.class);
    target.orderGuideDetailsStartTime = Utils.findRequiredViewAsType(source, R.id.orderGuideDetails_startTime, "field 'orderGuideDetailsStartTime'", TextView.class);
    target.orderGuideDetailsEndTime = Utils.findRequiredViewAsType(source, R.id.orderGuideDetails_endTime, "field 'orderGuideDetailsEndTime'", TextView.class);
    target.orderGuideDetailsDay = Utils.findRequiredViewAsType(source, R.id.orderGuideDetails_day, "field 'orderGuideDetailsDay'", TextView.class);
    target.orderGuideDetailsCoupon = Utils.findRequiredViewAsType(source, R.id.orderGuideDetails_coupon, "field 'orderGuideDetailsCoupon'", TextView.class);
    target.orderGuideDetailsNumber = Utils.findRequiredViewAsType(source, R.id.orderGuideDetails_number, "field 'orderGuideDetailsNumber'", TextView.class);
    target.orderGuideDetailsIdentifier = Utils.findRequiredViewAsType(source, R.id.orderGuideDetails_identifier, "field 'orderGuideDetailsIdentifier'", TextView.class);
    target.orderGuideDetailsPayIdentifier = Utils.findRequiredViewAsType(source, R.id.orderGuideDetails_payIdentifier, "field 'orderGuideDetailsPayIdentifier'", TextView.class);
    target.orderGuideDetailsCreateTime = Utils.findRequiredViewAsType(source, R.id.orderGuideDetails_createTime, "field 'orderGuideDetailsCreateTime'", TextView.class);
    // Every lookup above is required, so a layout without any of these ids fails here, during
    // construction.
    target.orderGuideDetailsRefresh = Utils.findRequiredViewAsType(source, R.id.orderGuideDetails_refresh, "field 'orderGuideDetailsRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here instead of dereferencing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderGuideDetailsTitle = null;
    target.orderGuideDetailsBtn = null;
    target.orderGuideDetailsImg = null;
    target.orderGuideDetailsName = null;
    target.orderGuideDetailsGrade = null;
    target.orderGuideDetailsPhone = null;
    target.orderGuideDetailsPrice = null;
    target.orderGuideDetailsStartAdd = null;
    target.orderGuideDetailsEndAdd = null;
    target.orderGuideDetailsStartTime = null;
    target.orderGuideDetailsEndTime = null;
    target.orderGuideDetailsDay = null;
    target.orderGuideDetailsCoupon = null;
    target.orderGuideDetailsNumber = null;
    target.orderGuideDetailsIdentifier = null;
    target.orderGuideDetailsPayIdentifier = null;
    target.orderGuideDetailsCreateTime = null;
    target.orderGuideDetailsRefresh = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it alive.
    view2131297198.setOnClickListener(null);
    view2131297198 = null;

    this.target = null;
  }
}
