/*
 * Binds MessageSearchActivity's searchInput and searchRv fields to views found by id in the source
 * view. It also routes clicks on the cancel view to onViewClicked through a debouncing listener.
 * Binding happens in the constructor. unbind() clears the fields, the listener and the stored
 * references, and may run only once.
 */
package com.jalromex.xjpai.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;

public class MessageSearchActivity_ViewBinding<T extends MessageSearchActivity> implements Unbinder {
  protected T target;

  private View view2131297590;

  @UiThread
  public MessageSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is missing or the view has another type.
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
    target.searchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'searchRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_cancel, "method 'onViewClicked'");
    view2131297590 = view;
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
    // A second unbind() fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchInput = null;
    target.searchRv = null;

    view2131297590.setOnClickListener(null);
    view2131297590 = null;

    this.target = null;
  }
}
