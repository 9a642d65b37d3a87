/*
 * Looks up the eight views of a car-order row by id and stores them in the row holder's fields,
 * one of them as the custom OrderBtn widget; unbind nulls all eight and the target. Build it with
 * the inflated row view before the adapter touches the fields, and call unbind at most once.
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

public class CarOrderAdapter$ViewHolder_ViewBinding<T extends CarOrderAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public CarOrderAdapter$ViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    // A missing id or a view of another type makes the lookup throw, so the row layout must hold
    // all eight ids.
    target.carOrderIdentifier = Utils.findRequiredViewAsType(view, R.id.carOrder_identifier, "field 'carOrderIdentifier'", TextView.class);
    target.carOrderType = Utils.findRequiredViewAsType(view, R.id.carOrder_type, "field 'carOrderType'", TextView.class);
    target.carOrderName = Utils.findRequiredViewAsType(view, R.id.carOrder_name, "field 'carOrderName'", TextView.class);
    target.carOrderStartAdd = Utils.findRequiredViewAsType(view, R.id.carOrder_startAdd, "field 'carOrderStartAdd'", TextView.class);
    target.carOrderEndAdd = Utils.findRequiredViewAsType(view, R.id.carOrder_endAdd, "field 'carOrderEndAdd'", TextView.class);
    target.carOrderTime = Utils.findRequiredViewAsType(view, R.id.carOrder_time, "field 'carOrderTime'", TextView.class);
    target.carOrderMoney = Utils.findRequiredViewAsType(view, R.id.carOrder_money, "field 'carOrderMoney'", TextView.class);
    target.carOrderBtn = Utils.findRequiredViewAsType(view, R.id.carOrder_btn, "field 'carOrderBtn'", OrderBtn.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // The target is nulled at the end of unbind, so this check rejects a second call.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.carOrderIdentifier = null;
    target.carOrderType = null;
    target.carOrderName = null;
    target.carOrderStartAdd = null;
    target.carOrderEndAdd = null;
    target.carOrderTime = null;
    target.carOrderMoney = null;
    target.carOrderBtn = null;
    this.target = null;
  }
}
