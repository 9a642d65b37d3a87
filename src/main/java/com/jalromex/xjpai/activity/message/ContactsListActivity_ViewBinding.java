/*
 * Copies views from the inflated layout into the five annotated fields of a ContactsListActivity,
 * and clears those fields again in unbind(). Construction must happen before the activity touches
 * any bound view. unbind() may run only once per instance.
 */
package com.jalromex.xjpai.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.widget.CaterpillarIndicator;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class ContactsListActivity_ViewBinding<T extends ContactsListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ContactsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type, so each listed id must exist with a matching class.
    target.messageListTitle = Utils.findRequiredViewAsType(source, R.id.messageList_title, "field 'messageListTitle'", EaseTitleBar.class);
    target.textHeatFriends = Utils.findRequiredViewAsType(source, R.id.text_heat_friends, "field 'textHeatFriends'", TextView.class);
    target.textHeatGroup = Utils.findRequiredViewAsType(source, R.id.text_heat_group, "field 'textHeatGroup'", TextView.class);
    target.messageListIndicator = Utils.findRequiredViewAsType(source, R.id.messageList_indicator, "field 'messageListIndicator'", CaterpillarIndicator.class);
    target.messageListViewPager = Utils.findRequiredViewAsType(source, R.id.messageList_viewPager, "field 'messageListViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageListTitle = null;
    target.textHeatFriends = null;
    target.textHeatGroup = null;
    target.messageListIndicator = null;
    target.messageListViewPager = null;

    // Dropping the target reference lets the activity be collected even if this binder object is
    // still held.
    this.target = null;
  }
}
