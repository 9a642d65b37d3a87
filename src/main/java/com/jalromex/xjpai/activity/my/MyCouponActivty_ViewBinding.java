/*
 * Connects MyCouponActivty's title bar, indicator and ViewPager fields to views found by id in the
 * source view, each checked against its declared type. unbind sets them back to null and releases
 * the target.
 */
package com.jalromex.xjpai.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.widget.CaterpillarIndicator;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class MyCouponActivty_ViewBinding<T extends MyCouponActivty> implements Unbinder {
  protected T target;

  @UiThread
  public MyCouponActivty_ViewBinding(T target, View source) {
    this.target = target;

    target.couponTitle = Utils.findRequiredViewAsType(source, R.id.coupon_title, "field 'couponTitle'", EaseTitleBar.class);
    target.messageListIndicator = Utils.findRequiredViewAsType(source, R.id.messageList_indicator, "field 'messageListIndicator'", CaterpillarIndicator.class);
    target.messageList_viewPager = Utils.findRequiredViewAsType(source, R.id.messageList_viewPager, "field 'messageList_viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the target is cleared only at the end, calling unbind twice on one binding throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponTitle = null;
    target.messageListIndicator = null;
    target.messageList_viewPager = null;

    this.target = null;
  }
}
