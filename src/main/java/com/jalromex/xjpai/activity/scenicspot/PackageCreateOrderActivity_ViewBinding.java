/*
 * Binds views from a package order layout into fields of a PackageCreateOrderActivity, and sends
 * clicks on the submit and add-image views to the activity's onViewClicked. The constructor does
 * all the lookups at once. unbind() reverses them: it nulls every bound field, detaches both click
 * listeners and clears the target. unbind() may run only once per binding, because a second call
 * finds the target already null and throws.
 */
package com.jalromex.xjpai.activity.scenicspot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * The type parameter lets the same binding fill in any subclass of PackageCreateOrderActivity,
 * since it only touches fields and the onViewClicked method declared on that type.
 */
public class PackageCreateOrderActivity_ViewBinding<T extends PackageCreateOrderActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind(). A null value here is what unbind() treats
   * as already cleared.
   */
  protected T target;

  /**
   * Keeps the submit view so that unbind() can remove the click listener it installs, without a
   * second lookup.
   */
  private View view2131297301;

  /**
   * Keeps the add-image view for the same reason as the submit view, so its listener can be
   * removed in unbind().
   */
  private View view2131297293;

  /**
   * Each required lookup fails at once with an IllegalStateException when the id is absent from
   * source. The typed lookups also fail when the view has another class. The quoted description
   * only names the field in that error message.
   */
  @UiThread
  public PackageCreateOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.packagePlaceOrderTitle = Utils.findRequiredViewAsType(source, R.id.packagePlaceOrder_title, "field 'packagePlaceOrderTitle'", EaseTitleBar.class);
    target.packagePlaceOrderTotal = Utils.findRequiredViewAsType(source, R.id.packagePlaceOrder_total, "field 'packagePlaceOrderTotal'", TextView.class);
    // The lookup and the cast are separate steps because the same view is both stored in a field
    // and given a listener. This is why the message also names onViewClicked.
    view = Utils.findRequiredView(source, R.id.packagePlaceOrder_submit, "field 'packagePlaceOrderSubmit' and method 'onViewClicked'");
    target.packagePlaceOrderSubmit = Utils.castView(view, R.id.packagePlaceOrder_submit, "field 'packagePlaceOrderSubmit'", TextView.class);
    view2131297301 = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a rapid double tap calls onViewClicked only once. Both views share that one
    // method, which must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.packagePlaceOrderBottom = Utils.findRequiredViewAsType(source, R.id.packagePlaceOrder_Bottom, "field 'packagePlaceOrderBottom'", LinearLayout.class);
    target.packagePlaceOrderImg = Utils.findRequiredViewAsType(source, R.id.packagePlaceOrder_img, "field 'packagePlaceOrderImg'", EaseImageView.class);
    target.packagePlaceOrderName = Utils.findRequiredViewAsType(source, R.id.packagePlaceOrder_name, "field 'packagePlaceOrderName'", TextView.class);
    target.packagePlaceOrderStartDate = Utils.findRequiredViewAsType(source, R.id.packagePlaceOrder_startDate, "field 'packagePlaceOrderStartDate'", TextView.class);
    target.packagePlaceOrderNum = Utils.findRequiredViewAsType(source, R.id.packagePlaceOrder_num, "field 'packagePlaceOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.packagePlaceOrder_addImg, "field 'packagePlaceOrderAddImg' and method 'onViewClicked'");
    target.packagePlaceOrderAddImg = Utils.castView(view, R.id.packagePlaceOrder_addImg, "field 'packagePlaceOrderAddImg'", ImageView.class);
    view2131297293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relNumber = Utils.findRequiredViewAsType(source, R.id.rel_number, "field 'relNumber'", RelativeLayout.class);
    target.packagePlaceOrderPersonnel = Utils.findRequiredViewAsType(source, R.id.packagePlaceOrder_personnel, "field 'packagePlaceOrderPersonnel'", LinearLayout.class);
    target.packagePlaceOrderInsurance = Utils.findRequiredViewAsType(source, R.id.packagePlaceOrder_insurance, "field 'packagePlaceOrderInsurance'", CheckBox.class);
    target.packagePlaceOrderCoupon = Utils.findRequiredViewAsType(source, R.id.packagePlaceOrder_coupon, "field 'packagePlaceOrderCoupon'", RecyclerView.class);
    target.webview_chengrenPrice = Utils.findRequiredViewAsType(source, R.id.webview_chengrenPrice, "field 'webview_chengrenPrice'", TextView.class);
    target.webview_chengrene = Utils.findRequiredViewAsType(source, R.id.webview_chengren, "field 'webview_chengrene'", TextView.class);
    target.webview_reduce = Utils.findRequiredViewAsType(source, R.id.webview_reduce, "field 'webview_reduce'", ImageView.class);
    target.webview_tv = Utils.findRequiredViewAsType(source, R.id.webview_tv, "field 'webview_tv'", TextView.class);
    target.webview_plus = Utils.findRequiredViewAsType(source, R.id.webview_plus, "field 'webview_plus'", ImageView.class);
    target.webview_ertongPrice = Utils.findRequiredViewAsType(source, R.id.webview_ertongPrice, "field 'webview_ertongPrice'", TextView.class);
    target.webview_ertongreduce = Utils.findRequiredViewAsType(source, R.id.webview_ertongreduce, "field 'webview_ertongreduce'", ImageView.class);
    target.webview_ertongtv = Utils.findRequiredViewAsType(source, R.id.webview_ertongtv, "field 'webview_ertongtv'", TextView.class);
    target.webview_ertongplus = Utils.findRequiredViewAsType(source, R.id.webview_ertongplus, "field 'webview_ertongplus'", ImageView.class);
    // Bound as a plain View with no type check, so any view class at this id is accepted.
    target.rel_numberLine = Utils.findRequiredView(source, R.id.rel_numberLine, "field 'rel_numberLine'");
    target.webview_ertongRl = Utils.findRequiredViewAsType(source, R.id.webview_ertongRl, "field 'webview_ertongRl'", RelativeLayout.class);
    target.webview_tips = Utils.findRequiredViewAsType(source, R.id.webview_tips, "field 'webview_tips'", TextView.class);
  }

  /**
   * Must run on the same binding only once. The CallSuper annotation means overriding subclasses
   * have to call this so the fields and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() lands here, because the target was set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.packagePlaceOrderTitle = null;
    target.packagePlaceOrderTotal = null;
    target.packagePlaceOrderSubmit = null;
    target.packagePlaceOrderBottom = null;
    target.packagePlaceOrderImg = null;
    target.packagePlaceOrderName = null;
    target.packagePlaceOrderStartDate = null;
    target.packagePlaceOrderNum = null;
    target.packagePlaceOrderAddImg = null;
    target.relNumber = null;
    target.packagePlaceOrderPersonnel = null;
    target.packagePlaceOrderInsurance = null;
    target.packagePlaceOrderCoupon = null;
    target.webview_chengrenPrice = null;
    target.webview_chengrene = null;
    target.webview_reduce = null;
    target.webview_tv = null;
    target.webview_plus = null;
    target.webview_ertongPrice = null;
    target.webview_ertongreduce = null;
    target.webview_ertongtv = null;
    target.webview_ertongplus = null;
    target.rel_numberLine = null;
    target.webview_ertongRl = null;
    target.webview_tips = null;

    // The anonymous listeners capture target, so detaching them stops the clicked views from
    // keeping the activity reachable after unbinding.
    view2131297301.setOnClickListener(null);
    view2131297301 = null;
    view2131297293.setOnClickListener(null);
    view2131297293 = null;

    // Cleared last, after all fields and listeners, so that the null check above only trips on a
    // finished unbind.
    this.target = null;
  }
}
