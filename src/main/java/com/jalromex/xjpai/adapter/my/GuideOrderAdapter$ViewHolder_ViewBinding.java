/*
 * Resolves the eight views of a guide-order row by their ids and assigns them to the row holder,
 * including one OrderBtn, then releases them on unbind by nulling every field and the stored
 * target. The constructor has to run on the inflated row before those fields are used, and unbind
 * can run only once.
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

public class GuideOrderAdapter$ViewHolder_ViewBinding<T extends GuideOrderAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public GuideOrderAdapter$ViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    // Each call throws when its id is absent or the found view is not the requested class, so the
    // row layout must contain all eight ids.
    target.guideOrderIdentifier = Utils.findRequiredViewAsType(view, R.id.guideOrder_identifier, "field 'guideOrderIdentifier'", TextView.class);
    target.guideOrderType = Utils.findRequiredViewAsType(view, R.id.guideOrder_type, "field 'guideOrderType'", TextView.class);
    target.guideOrderName = Utils.findRequiredViewAsType(view, R.id.guideOrder_name, "field 'guideOrderName'", TextView.class);
    target.guideOrderStartAdd = Utils.findRequiredViewAsType(view, R.id.guideOrder_startAdd, "field 'guideOrderStartAdd'", TextView.class);
    target.guideOrderEndAdd = Utils.findRequiredViewAsType(view, R.id.guideOrder_endAdd, "field 'guideOrderEndAdd'", TextView.class);
    target.guideOrderTime = Utils.findRequiredViewAsType(view, R.id.guideOrder_time, "field 'guideOrderTime'", TextView.class);
    target.guideOrderMoney = Utils.findRequiredViewAsType(view, R.id.guideOrder_money, "field 'guideOrderMoney'", TextView.class);
    target.guideOrderBtn = Utils.findRequiredViewAsType(view, R.id.guideOrder_btn, "field 'guideOrderBtn'", OrderBtn.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing again.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.guideOrderIdentifier = null;
    target.guideOrderType = null;
    target.guideOrderName = null;
    target.guideOrderStartAdd = null;
    target.guideOrderEndAdd = null;
    target.guideOrderTime = null;
    target.guideOrderMoney = null;
    target.guideOrderBtn = null;
    this.target = null;
  }
}
