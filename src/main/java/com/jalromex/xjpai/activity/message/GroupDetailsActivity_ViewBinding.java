/*
 * Binds GroupDetailsActivity's views and click handlers. It fills five typed fields plus
 * setPurpose, and gives four views ButterKnife debouncing click listeners that all call
 * target.onViewClicked. The clickable views are kept in fields so unbind() can detach their
 * listeners before it drops the references.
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
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class GroupDetailsActivity_ViewBinding<T extends GroupDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the click listeners set in the constructor.
   */
  private View setPurposeView;
  private View topChatView;
  private View messageRemindingView;
  private View memberListTitleView;

  @UiThread
  public GroupDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_details_name, "field 'groupName'", TextView.class);
    target.groutNum = Utils.findRequiredViewAsType(source, R.id.group_details_num, "field 'groutNum'", TextView.class);
    target.messageRemindingSwithc = Utils.findRequiredViewAsType(source, R.id.group_details_messageReminding_switch, "field 'messageRemindingSwithc'", EaseSwitchButton.class);
    target.groupDetailsTopChatSwitch = Utils.findRequiredViewAsType(source, R.id.group_details_topChat_switch, "field 'groupDetailsTopChatSwitch'", EaseSwitchButton.class);
    // setPurpose is both a bound field and a click target, so it is looked up once as a plain View
    // and then cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.layout_group_setPurpose, "field 'setPurpose' and method 'onViewClicked'");
    target.setPurpose = Utils.castView(view, R.id.layout_group_setPurpose, "field 'setPurpose'", RelativeLayout.class);
    setPurposeView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after another, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so one onViewClicked method serves all four
        // clickable views.
        target.onViewClicked(p0);
      }
    });
    // The top-chat row is a click target only; its switch is bound separately as
    // groupDetailsTopChatSwitch.
    view = Utils.findRequiredView(source, R.id.group_details_topChat, "method 'onViewClicked'");
    topChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_details_messageReminding, "method 'onViewClicked'");
    messageRemindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_details_memberListTitle, "method 'onViewClicked'");
    memberListTitleView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.groupName = null;
    target.groutNum = null;
    target.messageRemindingSwithc = null;
    target.groupDetailsTopChatSwitch = null;
    target.setPurpose = null;

    // Listeners are cleared before the references are dropped, so the views can no longer call
    // into the unbound activity.
    setPurposeView.setOnClickListener(null);
    setPurposeView = null;
    topChatView.setOnClickListener(null);
    topChatView = null;
    messageRemindingView.setOnClickListener(null);
    messageRemindingView = null;
    memberListTitleView.setOnClickListener(null);
    memberListTitleView = null;

    // Setting target to null is what makes a second unbind() fail at the check above.
    this.target = null;
  }
}
