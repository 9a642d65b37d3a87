/*
 * Binds PartyNoticeActivity's title bar, notice list and add button to views found by id in the
 * source view. A debouncing listener on the add button calls onViewClicked(). unbind() nulls the
 * fields, removes that listener and clears the target, and throws IllegalStateException if called
 * twice.
 */
package com.jalromex.xjpai.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class PartyNoticeActivity_ViewBinding<T extends PartyNoticeActivity> implements Unbinder {
  protected T target;

  private View view2131297137;

  @UiThread
  public PartyNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.noticeListTitle = Utils.findRequiredViewAsType(source, R.id.noticeList_title, "field 'noticeListTitle'", EaseTitleBar.class);
    target.noticeListList = Utils.findRequiredViewAsType(source, R.id.noticeList_list, "field 'noticeListList'", RecyclerView.class);
    // One lookup serves both the noticeListAdd field and the click binding; castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.noticeList_add, "field 'noticeListAdd' and method 'onViewClicked'");
    target.noticeListAdd = Utils.castView(view, R.id.noticeList_add, "field 'noticeListAdd'", TextView.class);
    view2131297137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onViewClicked() takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noticeListTitle = null;
    target.noticeListList = null;
    target.noticeListAdd = null;

    // The listener is removed before the reference is dropped, so a later click no longer reaches
    // the activity.
    view2131297137.setOnClickListener(null);
    view2131297137 = null;

    this.target = null;
  }
}
