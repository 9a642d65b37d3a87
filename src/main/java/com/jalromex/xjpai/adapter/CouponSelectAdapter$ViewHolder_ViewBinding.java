/*
 * Looks up the amount text and the check box of a coupon row, stores them in the holder, and nulls
 * both on unbind. Both ids must be in the item view. unbind works once and throws after the target
 * is cleared.
 */
package com.jalromex.xjpai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;

public class CouponSelectAdapter$ViewHolder_ViewBinding<T extends CouponSelectAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CouponSelectAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.couponSelectMoney = Utils.findRequiredViewAsType(source, R.id.couponSelect_money, "field 'couponSelectMoney'", TextView.class);
    target.couponSelectCheckBox = Utils.findRequiredViewAsType(source, R.id.couponSelect_checkBox, "field 'couponSelectCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponSelectMoney = null;
    target.couponSelectCheckBox = null;

    this.target = null;
  }
}
