/*
 * Connects MyCouponadapter.ViewHolder to an inflated coupon row. The constructor looks up eight
 * views by id and stores each in the holder field of the same name. unbind sets them all back to
 * null and drops the target, so the holder can no longer reach the row's views.
 */
package com.jalromex.xjpai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;

public class MyCouponadapter$ViewHolder_ViewBinding<T extends MyCouponadapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCouponadapter$ViewHolder_ViewBinding(T target, View source) {
    // The holder is kept so unbind can clear the same fields later.
    this.target = target;

    // Each lookup throws if its id is missing from the row or its view has a different type. The
    // quoted field name appears in that error.
    target.couponName = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'couponName'", TextView.class);
    target.couponTips = Utils.findRequiredViewAsType(source, R.id.coupon_tips, "field 'couponTips'", TextView.class);
    target.couponValidity = Utils.findRequiredViewAsType(source, R.id.coupon_validity, "field 'couponValidity'", TextView.class);
    target.couponId = Utils.findRequiredViewAsType(source, R.id.coupon_id, "field 'couponId'", TextView.class);
    // This lookup expects a LinearLayout rather than a TextView.
    target.couponValidityLL = Utils.findRequiredViewAsType(source, R.id.coupon_validityLL, "field 'couponValidityLL'", LinearLayout.class);
    target.couponScenicspotName = Utils.findRequiredViewAsType(source, R.id.coupon_scenicspotName, "field 'couponScenicspotName'", TextView.class);
    target.couponValue = Utils.findRequiredViewAsType(source, R.id.coupon_value, "field 'couponValue'", TextView.class);
    // This lookup expects a RelativeLayout, because the adapter sets its background to match the
    // coupon type.
    target.couponRoot = Utils.findRequiredViewAsType(source, R.id.coupon_root, "field 'couponRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting every field to null ends the holder's references to the row's views.
    target.couponName = null;
    target.couponTips = null;
    target.couponValidity = null;
    target.couponId = null;
    target.couponValidityLL = null;
    target.couponScenicspotName = null;
    target.couponValue = null;
    target.couponRoot = null;

    // Clearing target marks this binding as used up for the check above.
    this.target = null;
  }
}
