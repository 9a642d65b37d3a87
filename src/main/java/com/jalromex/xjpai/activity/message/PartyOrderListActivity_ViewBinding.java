/*
 * Connects the title bar, recycler and refresh layout in the activity's layout to its three
 * fields. unbind sets them back to null, and a second call throws.
 */
package com.jalromex.xjpai.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class PartyOrderListActivity_ViewBinding<T extends PartyOrderListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PartyOrderListActivity_ViewBinding(T target, View source) {
    // Each lookup searches source by id. findRequiredViewAsType throws if the view is missing or
    // of the wrong type, and the quoted field name appears in that error.
    this.target = target;

    target.partyOrderTitle = Utils.findRequiredViewAsType(source, R.id.partyOrder_title, "field 'partyOrderTitle'", EaseTitleBar.class);
    target.partyOrderRecycler = Utils.findRequiredViewAsType(source, R.id.partyOrder_recycler, "field 'partyOrderRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.partyOrder_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.partyOrderTitle = null;
    target.partyOrderRecycler = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
