/*
 * Looks up the title bar and list views in the source view and assigns them to the
 * NewFriendsMsgActivity target. unbind() nulls both fields and the target, and throws
 * IllegalStateException if called again.
 */
package com.jalromex.xjpai.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class NewFriendsMsgActivity_ViewBinding<T extends NewFriendsMsgActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewFriendsMsgActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.newFriendsTitle = Utils.findRequiredViewAsType(source, R.id.newFriends_title, "field 'newFriendsTitle'", EaseTitleBar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newFriendsTitle = null;
    target.list = null;

    this.target = null;
  }
}
