/*
 * Connects a package-order row holder to its views. The constructor looks up seven views by id in
 * the row and stores them in the holder's fields, and unbind sets those same fields back to null.
 * The holder is kept in target until unbind runs, so each binding can be cleared once. The string
 * passed to each ButterKnife lookup names the field in the error raised when a view is missing or
 * of the wrong class.
 */
package com.jalromex.xjpai.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.widget.OrderBtn;

public class PackageOrderAdapter$ViewHolder_ViewBinding<T extends PackageOrderAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled; becomes null after unbind.
   */
  protected T target;

  @UiThread
  public PackageOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws during construction if the row lacks the id or the view is not of the
    // given class, so the row layout must contain all seven views.
    target.packageOrderIdentifier = Utils.findRequiredViewAsType(source, R.id.packageOrder_identifier, "field 'packageOrderIdentifier'", TextView.class);
    target.packageOrderType = Utils.findRequiredViewAsType(source, R.id.packageOrder_type, "field 'packageOrderType'", TextView.class);
    target.packageOrderName = Utils.findRequiredViewAsType(source, R.id.packageOrder_name, "field 'packageOrderName'", TextView.class);
    target.packageOrderNumber = Utils.findRequiredViewAsType(source, R.id.packageOrder_number, "field 'packageOrderNumber'", TextView.class);
    target.packageOrderTime = Utils.findRequiredViewAsType(source, R.id.packageOrder_time, "field 'packageOrderTime'", TextView.class);
    target.packageOrderMoney = Utils.findRequiredViewAsType(source, R.id.packageOrder_money, "field 'packageOrderMoney'", TextView.class);
    target.packageOrderBtn = Utils.findRequiredViewAsType(source, R.id.packageOrder_btn, "field 'packageOrderBtn'", OrderBtn.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.packageOrderIdentifier = null;
    target.packageOrderType = null;
    target.packageOrderName = null;
    target.packageOrderNumber = null;
    target.packageOrderTime = null;
    target.packageOrderMoney = null;
    target.packageOrderBtn = null;

    // Dropping the reference makes this binding single-use.
    this.target = null;
  }
}
