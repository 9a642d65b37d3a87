/*
 * Looks up CashCouponFragment's coupon RecyclerView by R.id.coupon_rv in the given view and stores
 * it in the fragment's couponRv; unbind nulls that field and the target, and may be called only
 * once.
 */
package com.jalromex.xjpai.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;

/**
 * Binds CashCouponFragment's coupon list; unbind clears it.
 */
public class CashCouponFragment_ViewBinding<T extends CashCouponFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CashCouponFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.couponRv = Utils.findRequiredViewAsType(source, R.id.coupon_rv, "field 'couponRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponRv = null;

    this.target = null;
  }
}
