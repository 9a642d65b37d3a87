/*
 * Fills the six view fields of a set-meal row holder from the row's inflated layout: two images,
 * two text labels, a details text and a layout container. It also clears them later. unbind nulls
 * each field and then the target, so only the first unbind succeeds.
 */
package com.jalromex.xjpai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;

public class SetMealListAdapter$ViewHolder_ViewBinding<T extends SetMealListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SetMealListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.scenicspotIv = Utils.findRequiredViewAsType(source, R.id.scenicspot_iv, "field 'scenicspotIv'", ImageView.class);
    target.scenicspotItemName = Utils.findRequiredViewAsType(source, R.id.scenicspot_item_name, "field 'scenicspotItemName'", TextView.class);
    target.scenicspotItemPrice = Utils.findRequiredViewAsType(source, R.id.scenicspot_item_price, "field 'scenicspotItemPrice'", TextView.class);
    target.imagerviewLeft = Utils.findRequiredViewAsType(source, R.id.imagerview_left, "field 'imagerviewLeft'", ImageView.class);
    target.scenicspotTvDetails = Utils.findRequiredViewAsType(source, R.id.scenicspot_tv_details, "field 'scenicspotTvDetails'", TextView.class);
    target.scenicspotDefaultChoose = Utils.findRequiredViewAsType(source, R.id.scenicspot_default_choose, "field 'scenicspotDefaultChoose'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared last, so a null here means the bindings were already released, and
    // calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scenicspotIv = null;
    target.scenicspotItemName = null;
    target.scenicspotItemPrice = null;
    target.imagerviewLeft = null;
    target.scenicspotTvDetails = null;
    target.scenicspotDefaultChoose = null;

    this.target = null;
  }
}
