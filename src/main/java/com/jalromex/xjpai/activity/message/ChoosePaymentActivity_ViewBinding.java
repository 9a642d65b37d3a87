/*
 * Connects ChoosePaymentActivity to its layout by finding the required title bar by id and storing
 * it in the activity's field; unbind clears that field once.
 */
package com.jalromex.xjpai.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class ChoosePaymentActivity_ViewBinding<T extends ChoosePaymentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChoosePaymentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.groupPickTitle = Utils.findRequiredViewAsType(source, R.id.group_pick_title, "field 'groupPickTitle'", EaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws rather than clearing already-cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupPickTitle = null;

    this.target = null;
  }
}
