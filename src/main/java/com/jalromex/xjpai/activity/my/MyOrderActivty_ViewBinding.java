/*
 * Connects MyOrderActivty's title bar, TabLayout and ViewPager fields to views found by id in the
 * source view, each checked against its declared type. unbind nulls them and releases the target.
 */
package com.jalromex.xjpai.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class MyOrderActivty_ViewBinding<T extends MyOrderActivty> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderActivty_ViewBinding(T target, View source) {
    this.target = target;

    target.packageOrderTitle = Utils.findRequiredViewAsType(source, R.id.packageOrder_title, "field 'packageOrderTitle'", EaseTitleBar.class);
    target.packageOrderTab = Utils.findRequiredViewAsType(source, R.id.packageOrder_tab, "field 'packageOrderTab'", TabLayout.class);
    target.packageOrderViewpager = Utils.findRequiredViewAsType(source, R.id.packageOrder_viewpager, "field 'packageOrderViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared last, so a repeated unbind on the same binding fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.packageOrderTitle = null;
    target.packageOrderTab = null;
    target.packageOrderViewpager = null;

    this.target = null;
  }
}
