/*
 * Binds three views of the scenic-spot list screen into fields of the target activity and later
 * clears them. The constructor looks up each view by id in the given root view and casts it to the
 * field's type. unbind nulls the same fields and drops the target, so each binding can be unbound
 * only once.
 */
package com.jalromex.xjpai.activity.scenicspot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class ScenicSpotListActivity_ViewBinding<T extends ScenicSpotListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScenicSpotListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.scenispotListTitle = Utils.findRequiredViewAsType(source, R.id.scenispotList_title, "field 'scenispotListTitle'", EaseTitleBar.class);
    target.scenispotListRecyclelist = Utils.findRequiredViewAsType(source, R.id.scenispotList_recyclelist, "field 'scenispotListRecyclelist'", RecyclerView.class);
    target.scenispotListSr = Utils.findRequiredViewAsType(source, R.id.scenispotList_sr, "field 'scenispotListSr'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scenispotListTitle = null;
    target.scenispotListRecyclelist = null;
    target.scenispotListSr = null;

    this.target = null;
  }
}
