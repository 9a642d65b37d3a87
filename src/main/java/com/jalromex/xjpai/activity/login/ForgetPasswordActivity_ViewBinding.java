/*
 * Fills ForgetPasswordActivity's three view fields and connects three clickable views to its
 * onViewClicked through debouncing listeners. The constructor looks up each view in source by id.
 * It keeps a reference to each clickable view so that unbind can later detach the listeners, clear
 * the target's fields and release the target.
 */
package com.jalromex.xjpai.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  protected T target;

  private View view2131297089;

  private View view2131296736;

  private View view2131296735;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loginAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'loginAccount'", EditText.class);
    target.myPhoneCode = Utils.findRequiredViewAsType(source, R.id.myPhone_code, "field 'myPhoneCode'", EditText.class);
    // This one view is both stored in a field and given a listener, so a single lookup serves
    // both, and castView checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.myPhone_getCode, "field 'myPhoneGetCode' and method 'onViewClicked'");
    target.myPhoneGetCode = Utils.castView(view, R.id.myPhone_getCode, "field 'myPhoneGetCode'", TextView.class);
    view2131297089 = view;
    // A debouncing listener ignores a repeated click that comes before the earlier one has been
    // handled, so a quick double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // forget_next has no field in the target and is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.forget_next, "method 'onViewClicked'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPassword_close, "method 'onViewClicked'");
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginAccount = null;
    target.myPhoneCode = null;
    target.myPhoneGetCode = null;

    // Removing the listeners drops the views' references to the target held through the anonymous
    // listener classes.
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;

    this.target = null;
  }
}
