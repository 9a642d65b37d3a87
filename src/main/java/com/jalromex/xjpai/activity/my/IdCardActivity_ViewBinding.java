/*
 * Connects IdCardActivity's title bar and two input fields to views in the inflated layout and
 * forwards taps on the complete button to onViewClicked. The constructor finds each required view
 * by id; the button is kept only as a click target and gets a debouncing listener. unbind nulls
 * the fields, detaches the listener and clears the target, so a second call throws.
 */
package com.jalromex.xjpai.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class IdCardActivity_ViewBinding<T extends IdCardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the complete button's listener.
   */
  private View view2131296373;

  @UiThread
  public IdCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.authenticationTitle = Utils.findRequiredViewAsType(source, R.id.authentication_title, "field 'authenticationTitle'", EaseTitleBar.class);
    target.authenticationName = Utils.findRequiredViewAsType(source, R.id.authentication_name, "field 'authenticationName'", EditText.class);
    target.authenticationIdcard = Utils.findRequiredViewAsType(source, R.id.authentication_idcard, "field 'authenticationIdcard'", EditText.class);
    // The complete button is not stored on the activity; it is looked up here only for its click
    // listener.
    view2131296373 = Utils.findRequiredView(source, R.id.authentication_complete, "method 'onViewClicked'");
    view2131296373.setOnClickListener(new DebouncingOnClickListener() {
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
    // Guards against a second unbind, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.authenticationTitle = null;
    target.authenticationName = null;
    target.authenticationIdcard = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    view2131296373.setOnClickListener(null);
    view2131296373 = null;

    this.target = null;
  }
}
