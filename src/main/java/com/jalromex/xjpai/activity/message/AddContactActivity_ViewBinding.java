/*
 * Connects AddContactActivity to its inflated layout. The constructor looks up each required view
 * by id and stores it in the activity's field, then forwards clicks on the search field to
 * onViewClicked; unbind reverses all of this exactly once.
 */
package com.jalromex.xjpai.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class AddContactActivity_ViewBinding<T extends AddContactActivity> implements Unbinder {
  protected T target;

  private View view;

  @UiThread
  public AddContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, naming the field in the message.
    target.addContactTitle = Utils.findRequiredViewAsType(source, R.id.addContact_title, "field 'addContactTitle'", EaseTitleBar.class);
    target.recommendParty = Utils.findRequiredViewAsType(source, R.id.recommend_party, "field 'recommendParty'", RecyclerView.class);
    target.recommendUser = Utils.findRequiredViewAsType(source, R.id.recommend_user, "field 'recommendUser'", RecyclerView.class);
    // The search field is kept only for its click listener, so unbind can detach it later.
    view = Utils.findRequiredView(source, R.id.edit_search, "method 'onViewClicked'");
    // The debouncing listener drops extra taps that arrive while a click is already being handled,
    // so one tap opens one search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws instead of failing quietly on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addContactTitle = null;
    target.recommendParty = null;
    target.recommendUser = null;

    // Detaching the listener stops later taps from reaching an activity that has been torn down.
    view.setOnClickListener(null);
    view = null;

    this.target = null;
  }
}
