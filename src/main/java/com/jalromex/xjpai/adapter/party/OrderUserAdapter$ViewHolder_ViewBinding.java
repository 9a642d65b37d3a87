/*
 * Connects an order-user row holder to its avatar and name views. The constructor looks both up by
 * id and stores them in the holder, and unbind sets them back to null. A second unbind throws.
 */
package com.jalromex.xjpai.adapter.party;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseImageView;

public class OrderUserAdapter$ViewHolder_ViewBinding<T extends OrderUserAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderUserAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The avatar must be an EaseImageView and the name a TextView, or construction throws.
    target.orderUserImg = Utils.findRequiredViewAsType(source, R.id.orderUser_img, "field 'orderUserImg'", EaseImageView.class);
    target.orderUserName = Utils.findRequiredViewAsType(source, R.id.orderUser_name, "field 'orderUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderUserImg = null;
    target.orderUserName = null;

    this.target = null;
  }
}
