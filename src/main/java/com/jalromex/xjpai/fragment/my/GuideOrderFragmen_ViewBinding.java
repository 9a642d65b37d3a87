/*
 * Butter Knife binding for GuideOrderFragmen. It assigns the swipe layout and the RecyclerView
 * found by id into the fragment's fields and nulls them on unbind. A second unbind throws because
 * target is already null.
 */
package com.jalromex.xjpai.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;

public class GuideOrderFragmen_ViewBinding<T extends GuideOrderFragmen> implements Unbinder {
  protected T target;

  @UiThread
  public GuideOrderFragmen_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required, so a missing id or a wrong view type throws at bind time.
    target.orderSr = Utils.findRequiredViewAsType(source, R.id.order_sr, "field 'orderSr'", SwipeRefreshLayout.class);
    target.order_rv = Utils.findRequiredViewAsType(source, R.id.order_rv, "field 'order_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderSr = null;
    target.order_rv = null;

    this.target = null;
  }
}
