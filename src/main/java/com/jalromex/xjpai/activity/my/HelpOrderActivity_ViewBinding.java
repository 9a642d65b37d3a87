/*
 * Connects HelpOrderActivity's thirteen view fields and its three group-label clicks to views in
 * the inflated layout, and clears them again. The three group labels are both fields and click
 * targets: each is found once, cast to TextView and given a debouncing listener that forwards the
 * clicked view to onViewClicked(View), which branches on its id. The pagers, tab strips and
 * containers are only looked up and stored. unbind nulls every field, detaches the three listeners
 * and throws if called after the target has already been cleared.
 */
package com.jalromex.xjpai.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class HelpOrderActivity_ViewBinding<T extends HelpOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three fields keeps one clickable label so unbind can remove its listener later.
   */
  private View view2131296786;

  private View view2131296778;

  private View view2131296782;

  @UiThread
  public HelpOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.helpPayTitle = Utils.findRequiredViewAsType(source, R.id.helpPay_title, "field 'helpPayTitle'", EaseTitleBar.class);
    // The view is found once and then cast, so the same object is stored in the field and receives
    // the listener; the description text names both uses for the error raised if the id is
    // missing.
    view2131296786 = Utils.findRequiredView(source, R.id.helpPay_package, "field 'helpPayPackage' and method 'onViewClicked'");
    target.helpPayPackage = Utils.castView(view2131296786, R.id.helpPay_package, "field 'helpPayPackage'", TextView.class);
    view2131296786.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity can tell the three labels apart by id.
        target.onViewClicked(p0);
      }
    });
    view2131296778 = Utils.findRequiredView(source, R.id.helpPay_car, "field 'helpPayCar' and method 'onViewClicked'");
    target.helpPayCar = Utils.castView(view2131296778, R.id.helpPay_car, "field 'helpPayCar'", TextView.class);
    view2131296778.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131296782 = Utils.findRequiredView(source, R.id.helpPay_guide, "field 'helpPayGuide' and method 'onViewClicked'");
    target.helpPayGuide = Utils.castView(view2131296782, R.id.helpPay_guide, "field 'helpPayGuide'", TextView.class);
    view2131296782.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views get no listeners; they are only stored on the target.
    target.helpPayPackageVp = Utils.findRequiredViewAsType(source, R.id.helpPay_package_vp, "field 'helpPayPackageVp'", ViewPager.class);
    target.helpPayCarVp = Utils.findRequiredViewAsType(source, R.id.helpPay_car_vp, "field 'helpPayCarVp'", ViewPager.class);
    target.helpPayGuideVp = Utils.findRequiredViewAsType(source, R.id.helpPay_guide_vp, "field 'helpPayGuideVp'", ViewPager.class);
    target.helpPayPackageTab = Utils.findRequiredViewAsType(source, R.id.helpPay_package_tab, "field 'helpPayPackageTab'", TabLayout.class);
    target.helpPayPackageLL = Utils.findRequiredViewAsType(source, R.id.helpPay_packageLL, "field 'helpPayPackageLL'", LinearLayout.class);
    target.helpPayCarTab = Utils.findRequiredViewAsType(source, R.id.helpPay_car_tab, "field 'helpPayCarTab'", TabLayout.class);
    target.helpPayCarLL = Utils.findRequiredViewAsType(source, R.id.helpPay_carLL, "field 'helpPayCarLL'", LinearLayout.class);
    target.helpPayGuideTab = Utils.findRequiredViewAsType(source, R.id.helpPay_guide_tab, "field 'helpPayGuideTab'", TabLayout.class);
    target.helpPayGuideLL = Utils.findRequiredViewAsType(source, R.id.helpPay_guideLL, "field 'helpPayGuideLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.helpPayTitle = null;
    target.helpPayPackage = null;
    target.helpPayCar = null;
    target.helpPayGuide = null;
    target.helpPayPackageVp = null;
    target.helpPayCarVp = null;
    target.helpPayGuideVp = null;
    target.helpPayPackageTab = null;
    target.helpPayPackageLL = null;
    target.helpPayCarTab = null;
    target.helpPayCarLL = null;
    target.helpPayGuideTab = null;
    target.helpPayGuideLL = null;

    // Listeners are removed before the references are dropped, so the labels no longer call into
    // the activity.
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;

    // target is cleared last, which is what makes a later unbind throw.
    this.target = null;
  }
}
