/*
 * Fills the image and text fields of a collection row holder from its item view, and nulls them
 * again on unbind. Both ids must be present in source. unbind throws if the target was already
 * cleared.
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

public class CollectionAdapter$ViewHolder_ViewBinding<T extends CollectionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.collectionImg = Utils.findRequiredViewAsType(source, R.id.collection_img, "field 'collectionImg'", EaseImageView.class);
    target.collectionTxt = Utils.findRequiredViewAsType(source, R.id.collection_txt, "field 'collectionTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collectionImg = null;
    target.collectionTxt = null;

    // Dropping the target makes any further unbind call fail.
    this.target = null;
  }
}
