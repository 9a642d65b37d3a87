/*
 * Butter Knife binding for CarOrderFragmen. It finds the swipe layout and the RecyclerView by id
 * in the inflated layout, assigns them to the fragment's fields and nulls them on unbind. unbind
 * throws if the bindings were already cleared.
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

public class CarOrderFragmen_ViewBinding<T extends CarOrderFragmen> implements Unbinder {
  protected T target;

  @UiThread
  public CarOrderFragmen_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids are required, so a layout that lacks either one throws here.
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
