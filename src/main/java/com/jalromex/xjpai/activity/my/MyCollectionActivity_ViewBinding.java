/*
 * Connects MyCollectionActivity's three @BindView fields to views found by id in the source view,
 * checking each against its declared type. unbind sets those fields back to null and releases the
 * target.
 */
package com.jalromex.xjpai.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.collectionTitle = Utils.findRequiredViewAsType(source, R.id.collection_title, "field 'collectionTitle'", EaseTitleBar.class);
    target.collectionRecy = Utils.findRequiredViewAsType(source, R.id.collection_recy, "field 'collectionRecy'", RecyclerView.class);
    target.colloectionSr = Utils.findRequiredViewAsType(source, R.id.collection_swRef, "field 'colloectionSr'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared last, so a second unbind on the same binding reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collectionTitle = null;
    target.collectionRecy = null;
    target.colloectionSr = null;

    this.target = null;
  }
}
