/*
 * Binds the views of the package details screen into fields of the target activity, and routes
 * clicks on the payment view and the back control to its onViewClicked method. The constructor
 * looks up every view in the source hierarchy. It also keeps the two clickable views in private
 * fields so that unbind can later remove their listeners. unbind may run only once, and after it
 * the target's view fields are null again.
 */
package com.jalromex.xjpai.activity.scenicspot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;

public class PackageDetailsActivity_ViewBinding<T extends PackageDetailsActivity> implements Unbinder {
  /**
   * Activity that receives the bound views. It is set in the constructor and cleared by unbind,
   * whose null check depends on it.
   */
  protected T target;

  /**
   * Back control, kept only so that unbind can remove its click listener.
   */
  private View view2131296316;

  /**
   * Payment view, kept for the same reason as the back control.
   */
  private View view2131296317;

  /**
   * Each lookup throws if the id is absent from source or the view has another type, so a layout
   * missing any of these views fails here rather than leaving a null field.
   */
  @UiThread
  public PackageDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.packageDetailBgImg = Utils.findRequiredViewAsType(source, R.id.packageDetail_bgImg, "field 'packageDetailBgImg'", ImageView.class);
    target.packageDetail_mobile = Utils.findRequiredViewAsType(source, R.id.packageDetail_mobile, "field 'packageDetail_mobile'", TextView.class);
    target.packageDetailName = Utils.findRequiredViewAsType(source, R.id.packageDetail_name, "field 'packageDetailName'", TextView.class);
    target.packageDetailAdd = Utils.findRequiredViewAsType(source, R.id.packageDetail_add, "field 'packageDetailAdd'", TextView.class);
    target.packageDetailPrice = Utils.findRequiredViewAsType(source, R.id.packageDetail_price, "field 'packageDetailPrice'", TextView.class);
    target.packageDetail_time = Utils.findRequiredViewAsType(source, R.id.packageDetail_time, "field 'packageDetail_time'", TextView.class);
    target.packageDetailContent = Utils.findRequiredViewAsType(source, R.id.packageDetail_content, "field 'packageDetailContent'", TextView.class);
    target.packageDetailPackage = Utils.findRequiredViewAsType(source, R.id.packageDetail_hotPackage, "field 'packageDetailPackage'", RecyclerView.class);
    target.packageDetailOriginalPrice = Utils.findRequiredViewAsType(source, R.id.packageDetail_originalPrice, "field 'packageDetailOriginalPrice'", TextView.class);
    target.packageDetail_lb1 = Utils.findRequiredViewAsType(source, R.id.packageDetail_lb1, "field 'packageDetail_lb1'", ImageView.class);
    target.packageDetail_lb2 = Utils.findRequiredViewAsType(source, R.id.packageDetail_lb2, "field 'packageDetail_lb2'", ImageView.class);
    target.packageDetail_lb3 = Utils.findRequiredViewAsType(source, R.id.packageDetail_lb3, "field 'packageDetail_lb3'", ImageView.class);
    target.packageDetail_lb4 = Utils.findRequiredViewAsType(source, R.id.packageDetail_lb4, "field 'packageDetail_lb4'", ImageView.class);
    target.packageDetail_lb5 = Utils.findRequiredViewAsType(source, R.id.packageDetail_lb5, "field 'packageDetail_lb5'", ImageView.class);
    target.packageDetail_desc = Utils.findRequiredViewAsType(source, R.id.packageDetail_desc, "field 'packageDetail_desc'", TextView.class);
    // The payment view is both a target field and a click target. It is found once as a plain
    // View, cast for the field, and the same instance is reused for the listener.
    view = Utils.findRequiredView(source, R.id.packageDetail_payment, "field 'packageDetail_payment' and method 'onViewClicked'");
    target.packageDetail_payment = Utils.castView(view, R.id.packageDetail_payment, "field 'packageDetail_payment'", TextView.class);
    view2131296317 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled. Both handlers call the same target.onViewClicked, which must tell them apart by the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back control has no field on the target; only its listener is wired.
    view = Utils.findRequiredView(source, R.id.packageDetail_back, "method 'onViewClicked'");
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is null after the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.packageDetailBgImg = null;
    target.packageDetail_mobile = null;
    target.packageDetailName = null;
    target.packageDetailAdd = null;
    target.packageDetailPrice = null;
    target.packageDetail_time = null;
    target.packageDetailContent = null;
    target.packageDetailPackage = null;
    target.packageDetailOriginalPrice = null;
    target.packageDetail_lb1 = null;
    target.packageDetail_lb2 = null;
    target.packageDetail_lb3 = null;
    target.packageDetail_lb4 = null;
    target.packageDetail_lb5 = null;
    target.packageDetail_desc = null;
    target.packageDetail_payment = null;

    // Removing the listeners means the views no longer keep the anonymous listeners, and through
    // them the activity, reachable after unbinding.
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;

    this.target = null;
  }
}
