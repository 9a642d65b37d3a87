/*
 * Binds the GuideActivity layout's title bar, recycler and refresh layout into the activity's
 * fields. There are no click bindings, so unbind() only clears those three fields and the target.
 * A missing or mistyped view fails in the constructor, and a second unbind() call throws.
 */
package com.jalromex.xjpai.activity.party;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.guideTitle = Utils.findRequiredViewAsType(source, R.id.guide_title, "field 'guideTitle'", EaseTitleBar.class);
    target.guideRecycler = Utils.findRequiredViewAsType(source, R.id.guide_recycler, "field 'guideRecycler'", RecyclerView.class);
    target.guideRefresh = Utils.findRequiredViewAsType(source, R.id.guide_refresh, "field 'guideRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing this.target last makes it the marker that unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideTitle = null;
    target.guideRecycler = null;
    target.guideRefresh = null;

    this.target = null;
  }
}
