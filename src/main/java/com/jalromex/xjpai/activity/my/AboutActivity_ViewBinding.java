/*
 * Connects AboutActivity's title bar and version label fields and its check-update click to views
 * in the inflated layout, and clears them again. The constructor finds each required view by id,
 * stores it in the target's fields and attaches a debouncing click listener that calls
 * onViewClicked. unbind can succeed only once, because it clears target and a second call then
 * throws.
 */
package com.jalromex.xjpai.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the check-update view.
   */
  private View view2131296285;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.aboutTitle = Utils.findRequiredViewAsType(source, R.id.about_title, "field 'aboutTitle'", EaseTitleBar.class);
    target.aboutV = Utils.findRequiredViewAsType(source, R.id.about_v, "field 'aboutV'", TextView.class);
    view2131296285 = Utils.findRequiredView(source, R.id.about_checkUpdate, "method 'onViewClicked'");
    view2131296285.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aboutTitle = null;
    target.aboutV = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    view2131296285.setOnClickListener(null);
    view2131296285 = null;

    this.target = null;
  }
}
