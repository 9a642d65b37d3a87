/*
 * Connects the profile activity's ten view fields and routes clicks on three of them (add, delete
 * and clear history) to onViewClicked. Those three views are kept in fields so unbind can remove
 * their listeners. unbind also clears every target field and drops target. A second unbind throws.
 */
package com.jalromex.xjpai.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class UserProfileActivity_ViewBinding<T extends UserProfileActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listeners it attached.
   */
  private View userAddView;
  private View userDeleteView;
  private View clearAllHistoryView;

  @UiThread
  public UserProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view: it is looked up once, cast into the
    // field and given the listener.
    View view;
    target.userdataTitle = Utils.findRequiredViewAsType(source, R.id.userdata_title, "field 'userdataTitle'", EaseTitleBar.class);
    target.userHeadAvatar = Utils.findRequiredViewAsType(source, R.id.user_head_avatar, "field 'userHeadAvatar'", EaseImageView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.userAge = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'userAge'", TextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", TextView.class);
    target.userSignature = Utils.findRequiredViewAsType(source, R.id.user_signature, "field 'userSignature'", TextView.class);
    // The description names both the field and the method, so a missing view reports both bindings
    // that need it. castView then checks the type separately.
    view = Utils.findRequiredView(source, R.id.user_add, "field 'userAdd' and method 'onViewClicked'");
    target.userAdd = Utils.castView(view, R.id.user_add, "field 'userAdd'", TextView.class);
    userAddView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a double tap sends onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_delete, "field 'user_delete' and method 'onViewClicked'");
    target.user_delete = Utils.castView(view, R.id.user_delete, "field 'user_delete'", TextView.class);
    userDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_all_history, "field 'clear_all_history' and method 'onViewClicked'");
    target.clear_all_history = Utils.castView(view, R.id.clear_all_history, "field 'clear_all_history'", RelativeLayout.class);
    clearAllHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remarks row is bound only as a field and gets no click listener.
    target.user_remarksRl = Utils.findRequiredViewAsType(source, R.id.user_remarksRl, "field 'user_remarksRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userdataTitle = null;
    target.userHeadAvatar = null;
    target.userNickname = null;
    target.userAge = null;
    target.userSex = null;
    target.userSignature = null;
    target.userAdd = null;
    target.user_delete = null;
    target.clear_all_history = null;
    target.user_remarksRl = null;

    // Each anonymous listener holds the final target, so clearing the listeners stops the views
    // from keeping the activity reachable.
    userAddView.setOnClickListener(null);
    userAddView = null;
    userDeleteView.setOnClickListener(null);
    userDeleteView = null;
    clearAllHistoryView.setOnClickListener(null);
    clearAllHistoryView = null;

    this.target = null;
  }
}
