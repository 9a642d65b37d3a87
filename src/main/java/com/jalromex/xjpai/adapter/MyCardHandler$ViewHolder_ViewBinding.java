/*
 * Connects MyCardHandler.ViewHolder to an inflated card layout. The constructor finds the card
 * image and the elastic card view in source and stores them in the holder's fields. unbind clears
 * them again.
 */
package com.jalromex.xjpai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.crazysunj.cardslideview.ElasticCardView;
import com.jalromex.xjpai.R;

public class MyCardHandler$ViewHolder_ViewBinding<T extends MyCardHandler.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCardHandler$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.partyCardImg = Utils.findRequiredViewAsType(source, R.id.partylist_card_img, "field 'partyCardImg'", ImageView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", ElasticCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.partyCardImg = null;
    target.cardview = null;

    this.target = null;
  }
}
