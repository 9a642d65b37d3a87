/*
 * Connects SetPasswordActivity's two password fields and its close and confirm buttons to the
 * layout, routes both clicks to onViewClicked, and undoes all of it in unbind.
 */
package com.jalromex.xjpai.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;

public class SetPasswordActivity_ViewBinding<T extends SetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listeners from the two buttons, which have no field on the
   * activity.
   */
  private View setPasswordCloseView;

  private View setPasswordConfirmView;

  @UiThread
  public SetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText, so a
    // layout mismatch fails at bind time.
    target.setPasswordPassword = Utils.findRequiredViewAsType(source, R.id.setPassword_password, "field 'setPasswordPassword'", EditText.class);
    target.setPasswordConfirmPassword = Utils.findRequiredViewAsType(source, R.id.setPassword_confirmPassword, "field 'setPasswordConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.setPassword_close, "method 'onViewClicked'");
    setPasswordCloseView = view;
    // Both listeners forward to one method that switches on the view id, so a new button here also
    // needs a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setPassword_confirm, "method 'onViewClicked'");
    setPasswordConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the last line of this method sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setPasswordPassword = null;
    target.setPasswordConfirmPassword = null;

    // Removing the listeners drops their captured reference to target, so the views no longer keep
    // the activity reachable.
    setPasswordCloseView.setOnClickListener(null);
    setPasswordCloseView = null;
    setPasswordConfirmView.setOnClickListener(null);
    setPasswordConfirmView = null;

    this.target = null;
  }
}
