/*
 * Wires the login screen's layout to a LoginActivity. The constructor looks up each required view
 * in source and stores typed references in the activity's fields. It also attaches click listeners
 * that all forward to the one target.onViewClicked, which must tell the buttons apart by view id.
 * Views that carry a listener are kept in private fields too, so unbind can detach the listeners
 * after it nulls the activity's own fields. The constructor runs once on the UI thread after the
 * layout exists, and unbind runs exactly once after that.
 */
package com.jalromex.xjpai.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseImageView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * The activity that receives the bound views; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  protected T target;

  /**
   * Listener-bearing views are held here apart from the target's fields, so unbind can still reach
   * tv_qq, tv_wechat and login_displaypassword, which have no field on the activity.
   */
  private View loginLoginTitleView;

  private View loginRegisterTitleView;

  private View loginForgetPasswordTitleView;

  private View loginLoginView;

  private View myPhoneGetCodeView;

  private View tvQqView;

  private View tvWechatView;

  private View loginDisplaypasswordView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message: findRequiredView throws when the id
    // is absent from source, so a layout missing any of these ids fails at bind time rather than
    // with a later NullPointerException.
    view = Utils.findRequiredView(source, R.id.login_loginTitle, "field 'loginLoginTitle' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws with the field description
    // otherwise, so changing this widget's type in the layout also requires changing the
    // activity's field type.
    target.loginLoginTitle = Utils.castView(view, R.id.login_loginTitle, "field 'loginLoginTitle'", TextView.class);
    loginLoginTitleView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, then calls doClick; every listener in this class routes to the same
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_registerTitle, "field 'loginRegisterTitle' and method 'onViewClicked'");
    target.loginRegisterTitle = Utils.castView(view, R.id.login_registerTitle, "field 'loginRegisterTitle'", TextView.class);
    loginRegisterTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forgetPasswordTitle, "field 'loginForgetPasswordTitle' and method 'onViewClicked'");
    target.loginForgetPasswordTitle = Utils.castView(view, R.id.login_forgetPasswordTitle, "field 'loginForgetPasswordTitle'", TextView.class);
    loginForgetPasswordTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler are found and cast in one call and need no private view
    // reference, because unbind only has to null them.
    target.loginPortrait = Utils.findRequiredViewAsType(source, R.id.login_portrait, "field 'loginPortrait'", EaseImageView.class);
    target.loginAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'loginAccount'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_login, "field 'loginLogin' and method 'onViewClicked'");
    target.loginLogin = Utils.castView(view, R.id.login_login, "field 'loginLogin'", Button.class);
    loginLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myPhoneCode = Utils.findRequiredViewAsType(source, R.id.myPhone_code, "field 'myPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.myPhone_getCode, "field 'myPhoneGetCode' and method 'onViewClicked'");
    target.myPhoneGetCode = Utils.castView(view, R.id.myPhone_getCode, "field 'myPhoneGetCode'", TextView.class);
    myPhoneGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myPhoneCodeLL = Utils.findRequiredViewAsType(source, R.id.myPhone_codeLL, "field 'myPhoneCodeLL'", RelativeLayout.class);
    target.loginChebox = Utils.findRequiredViewAsType(source, R.id.login_chebox, "field 'loginChebox'", CheckBox.class);
    target.loginTvUser = Utils.findRequiredViewAsType(source, R.id.login_tv_user, "field 'loginTvUser'", TextView.class);
    target.myPhone_invitation = Utils.findRequiredViewAsType(source, R.id.myPhone_invitation, "field 'myPhone_invitation'", EditText.class);
    target.myPhone_invitationLL = Utils.findRequiredViewAsType(source, R.id.myPhone_invitationLL, "field 'myPhone_invitationLL'", RelativeLayout.class);
    // These three ids are bound for clicks only and the activity holds no field for them, yet they
    // must still exist in the layout or binding throws.
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClicked'");
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClicked'");
    tvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_displaypassword, "method 'onViewClicked'");
    loginDisplaypasswordView = view;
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
    // Calling unbind a second time throws here, since the last line of this method sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the view hierarchy be released even if the activity
    // outlives it; any code in the activity that reads these fields after unbind gets null.
    target.loginLoginTitle = null;
    target.loginRegisterTitle = null;
    target.loginForgetPasswordTitle = null;
    target.loginPortrait = null;
    target.loginAccount = null;
    target.loginPassword = null;
    target.loginLogin = null;
    target.myPhoneCode = null;
    target.myPhoneGetCode = null;
    target.myPhoneCodeLL = null;
    target.loginChebox = null;
    target.loginTvUser = null;
    target.myPhone_invitation = null;
    target.myPhone_invitationLL = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable; each view reference is then cleared as well.
    loginLoginTitleView.setOnClickListener(null);
    loginLoginTitleView = null;
    loginRegisterTitleView.setOnClickListener(null);
    loginRegisterTitleView = null;
    loginForgetPasswordTitleView.setOnClickListener(null);
    loginForgetPasswordTitleView = null;
    loginLoginView.setOnClickListener(null);
    loginLoginView = null;
    myPhoneGetCodeView.setOnClickListener(null);
    myPhoneGetCodeView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
    loginDisplaypasswordView.setOnClickListener(null);
    loginDisplaypasswordView = null;

    this.target = null;
  }
}
