/*
 * Wires the six text views of a party payment message row into the matching fields of the row
 * holder, looking each id up inside the given source view. unbind nulls those fields and then the
 * target, so a second unbind fails instead of passing silently.
 */
package com.jalromex.xjpai.adapter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;

public class ActivityListAdapter$ViewHolder_ViewBinding<T extends ActivityListAdapter.ViewHolder> implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public ActivityListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an error naming the field when the id is absent from the
    // layout, so a mismatch shows up as soon as the row is built.
    target.partyOrderName = Utils.findRequiredViewAsType(source, R.id.partyOrder_name, "field 'partyOrderName'", TextView.class);
    target.partyOrderTime = Utils.findRequiredViewAsType(source, R.id.partyOrder_time, "field 'partyOrderTime'", TextView.class);
    target.partyOrderSee = Utils.findRequiredViewAsType(source, R.id.partyOrder_see, "field 'partyOrderSee'", TextView.class);
    target.partyOrderPay = Utils.findRequiredViewAsType(source, R.id.partyOrder_pay, "field 'partyOrderPay'", TextView.class);
    target.partyOrderStartAdd = Utils.findRequiredViewAsType(source, R.id.partyOrder_startAdd, "field 'partyOrderStartAdd'", TextView.class);
    target.partyOrderEndAdd = Utils.findRequiredViewAsType(source, R.id.partyOrder_endAdd, "field 'partyOrderEndAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.partyOrderName = null;
    target.partyOrderTime = null;
    target.partyOrderSee = null;
    target.partyOrderPay = null;
    target.partyOrderStartAdd = null;
    target.partyOrderEndAdd = null;

    // Dropping the target last lets the holder and its views be collected and marks this binding
    // as spent.
    this.target = null;
  }
}
