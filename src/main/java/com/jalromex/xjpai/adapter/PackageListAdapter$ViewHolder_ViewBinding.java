/*
 * Fills the six view fields of a package-list row holder from the row's inflated layout, and
 * clears them again later. The constructor looks up each view by id and casts it to the type of
 * its field. unbind nulls every field and then drops the target, so a second unbind fails.
 */
package com.jalromex.xjpai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseImageView;

public class PackageListAdapter$ViewHolder_ViewBinding<T extends PackageListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PackageListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.packageListImg = Utils.findRequiredViewAsType(source, R.id.packageList_img, "field 'packageListImg'", EaseImageView.class);
    target.packageListName = Utils.findRequiredViewAsType(source, R.id.packageList_name, "field 'packageListName'", TextView.class);
    target.packageListPrice = Utils.findRequiredViewAsType(source, R.id.packageList_price, "field 'packageListPrice'", TextView.class);
    target.packageListDistance = Utils.findRequiredViewAsType(source, R.id.packageList_distance, "field 'packageListDistance'", TextView.class);
    target.packageListScore = Utils.findRequiredViewAsType(source, R.id.packageList_score, "field 'packageListScore'", TextView.class);
    target.packagelistOriginalPrice = Utils.findRequiredViewAsType(source, R.id.packageList_originalPrice, "field 'packagelistOriginalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.packageListImg = null;
    target.packageListName = null;
    target.packageListPrice = null;
    target.packageListDistance = null;
    target.packageListScore = null;
    target.packagelistOriginalPrice = null;

    this.target = null;
  }
}
