/*
 * Butter Knife binding that assigns the group ListView and its SwipeRefreshLayout from the
 * inflated layout into GroupListFragment's fields, and nulls them on unbind. A second unbind
 * throws because target is already null.
 */
package com.jalromex.xjpai.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;

public class GroupListFragment_ViewBinding<T extends GroupListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GroupListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", ListView.class);
    target.groupListSwipeLayout = Utils.findRequiredViewAsType(source, R.id.group_list_swipe_layout, "field 'groupListSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupList = null;
    target.groupListSwipeLayout = null;

    // Clearing target is what makes a repeated unbind fail with the "already cleared" exception.
    this.target = null;
  }
}
