/*
 * Binds the order package details screen's views into the target activity's fields by looking each
 * up in the source view and casting it to the declared type, and sends clicks on the button to the
 * activity's onViewClicked. The constructor must run before the activity reads any of these
 * fields. unbind reverses the work by nulling the same fields and detaching the click listener. It
 * can run only once per binding, since a second call finds target already null and throws.
 */
package com.jalromex.xjpai.activity.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class OrderPackageDetailsActivity_ViewBinding<T extends OrderPackageDetailsActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is what marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * Keeps the clickable button here so unbind can still detach its listener after the activity's
   * field for it has been nulled.
   */
  private View view2131297231;

  @UiThread
  public OrderPackageDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field in its message, if the layout lacks the id or
    // the view has another type, so a layout edit that drops one of these views breaks the screen
    // at bind time.
    target.orderPackageDetailsTitle = Utils.findRequiredViewAsType(source, R.id.orderPackageDetails_title, "field 'orderPackageDetailsTitle'", EaseTitleBar.class);
    View view;
    // Looked up once as a plain View because it serves both the field and the click listener; the
    // description names both uses so a failed lookup reports them together.
    view = Utils.findRequiredView(source, R.id.orderPackageDetails_btn, "field 'orderPackageDetailsBtn' and method 'onViewClicked'");
    target.orderPackageDetailsBtn = Utils.castView(view, R.id.orderPackageDetails_btn, "field 'orderPackageDetailsBtn'", TextView.class);
    view2131297231 = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.orderPackageDetailsImg = Utils.findRequiredViewAsType(source, R.id.orderPackageDetails_img, "field 'orderPackageDetailsImg'", EaseImageView.class);
    target.orderPackageDetailsSpotName = Utils.findRequiredViewAsType(source, R.id.orderPackageDetails_spotName, "field 'orderPackageDetailsSpotName'", TextView.class);
    target.orderPackageDetailsStartTime = Utils.findRequiredViewAsType(source, R.id.orderPackageDetails_startTime, "field 'orderPackageDetailsStartTime'", TextView.class);
    target.orderPackageDetailsNumber = Utils.findRequiredViewAsType(source, R.id.orderPackageDetails_number, "field 'orderPackageDetailsNumber'", TextView.class);
    target.orderPackageDetailsStartAdd = Utils.findRequiredViewAsType(source, R.id.orderPackageDetails_startAdd, "field 'orderPackageDetailsStartAdd'", TextView.class);
    target.orderPackageDetailsCoupon = Utils.findRequiredViewAsType(source, R.id.orderPackageDetails_coupon, "field 'orderPackageDetailsCoupon'", TextView.class);
    target.orderPackageDetailsInsurance = Utils.findRequiredViewAsType(source, R.id.orderPackageDetails_insurance, "field 'orderPackageDetailsInsurance'", TextView.class);
    target.orderPackageDetailsTravelmode = Utils.findRequiredViewAsType(source, R.id.orderPackageDetails_travelmode, "field 'orderPackageDetailsTravelmode'", TextView.class);
    target.orderPackageDetailsIdentifier = Utils.findRequiredViewAsType(source, R.id.orderPackageDetails_identifier, "field 'orderPackageDetailsIdentifier'", TextView.class);
    target.orderPackageDetailsPayIdentifier = Utils.findRequiredViewAsType(source, R.id.orderPackageDetails_payIdentifier, "field 'orderPackageDetailsPayIdentifier'", TextView.class);
    target.orderPackageDetailsCreateTime = Utils.findRequiredViewAsType(source, R.id.orderPackageDetails_createTime, "field 'orderPackageDetailsCreateTime'", TextView.class);
    target.orderPackageDetailsRefresh = Utils.findRequiredViewAsType(source, R.id.orderPackageDetails_refresh, "field 'orderPackageDetailsRefresh'", SwipeRefreshLayout.class);
    target.orderPackageDetailsStartAddRl = Utils.findRequiredViewAsType(source, R.id.orderPackageDetails_startAddRl, "field 'orderPackageDetailsStartAddRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clearing below act on the same reference.
    T target = this.target;
    // Calling unbind a second time fails here instead of writing through a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderPackageDetailsTitle = null;
    target.orderPackageDetailsBtn = null;
    target.orderPackageDetailsImg = null;
    target.orderPackageDetailsSpotName = null;
    target.orderPackageDetailsStartTime = null;
    target.orderPackageDetailsNumber = null;
    target.orderPackageDetailsStartAdd = null;
    target.orderPackageDetailsCoupon = null;
    target.orderPackageDetailsInsurance = null;
    target.orderPackageDetailsTravelmode = null;
    target.orderPackageDetailsIdentifier = null;
    target.orderPackageDetailsPayIdentifier = null;
    target.orderPackageDetailsCreateTime = null;
    target.orderPackageDetailsRefresh = null;
    target.orderPackageDetailsStartAddRl = null;

    // The anonymous listener captures target, so removing it stops the button from keeping the
    // activity reachable after unbind.
    view2131297231.setOnClickListener(null);
    view2131297231 = null;

    // Cleared last; this is the state the guard at the top checks.
    this.target = null;
  }
}
