/*
 * Connects SearchActivity's views to its fields and its click handler. The constructor looks up
 * the keyword box, the no-data text and the list by id, assigns them to the target, and routes
 * clicks on search_leftImgs and search_btn to onViewClicked through debouncing listeners. unbind
 * clears the fields and the listeners; calling it a second time throws IllegalStateException.
 */
package com.jalromex.xjpai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131297598;

  private View view2131297588;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These lookups throw if an id is missing from the layout or has another view type, so the
    // layout must hold all three views.
    target.searchKeyword = Utils.findRequiredViewAsType(source, R.id.search_keyword, "field 'searchKeyword'", EditText.class);
    target.searchNoData = Utils.findRequiredViewAsType(source, R.id.search_noData, "field 'searchNoData'", TextView.class);
    target.searchRecyclelist = Utils.findRequiredViewAsType(source, R.id.search_recyclelist, "field 'searchRecyclelist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_leftImgs, "method 'onViewClicked'");
    view2131297598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    view2131297588 = view;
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
    // target is nulled at the end of unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchKeyword = null;
    target.searchNoData = null;
    target.searchRecyclelist = null;

    view2131297598.setOnClickListener(null);
    view2131297598 = null;
    view2131297588.setOnClickListener(null);
    view2131297588 = null;

    this.target = null;
  }
}
