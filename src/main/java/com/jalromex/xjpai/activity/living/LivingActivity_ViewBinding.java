/*
 * Connects LivingActivity's annotated view fields to views found by id inside a source view and
 * clears them again on unbind. The constructor must run before the activity uses those fields, and
 * unbind may run only once.
 */
package com.jalromex.xjpai.activity.living;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.youth.banner.Banner;

public class LivingActivity_ViewBinding<T extends LivingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LivingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.recyclelist = Utils.findRequiredViewAsType(source, R.id.recyclelist, "field 'recyclelist'", RecyclerView.class);
    // titleRoot is a plain View, so only its presence is checked, not its type.
    target.titleRoot = Utils.findRequiredView(source, R.id.createparty_toolbar, "field 'titleRoot'");
    target.imNodata = Utils.findRequiredViewAsType(source, R.id.im_Nodata, "field 'imNodata'", ImageView.class);
    target.orderSr = Utils.findRequiredViewAsType(source, R.id.order_sr, "field 'orderSr'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.tvSearch = null;
    target.recyclelist = null;
    target.titleRoot = null;
    target.imNodata = null;
    target.orderSr = null;

    this.target = null;
  }
}
