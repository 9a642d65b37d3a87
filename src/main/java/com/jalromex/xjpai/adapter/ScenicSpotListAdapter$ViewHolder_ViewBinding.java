/*
 * Fills the six view fields of a scenic-spot row holder from the row's inflated layout, and clears
 * them later. The constructor finds each view by id and casts it to the type of its field. unbind
 * nulls the fields and then the target, so it can succeed only once per binding.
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

public class ScenicSpotListAdapter$ViewHolder_ViewBinding<T extends ScenicSpotListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ScenicSpotListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.hotScenicSpotImg = Utils.findRequiredViewAsType(source, R.id.hotScenicSpot_img, "field 'hotScenicSpotImg'", EaseImageView.class);
    target.hotScenicSpotName = Utils.findRequiredViewAsType(source, R.id.hotScenicSpot_name, "field 'hotScenicSpotName'", TextView.class);
    target.hotScenicSpotCont = Utils.findRequiredViewAsType(source, R.id.hotScenicSpot_cont, "field 'hotScenicSpotCont'", TextView.class);
    target.hotScenicSpotPrice = Utils.findRequiredViewAsType(source, R.id.hotScenicSpot_price, "field 'hotScenicSpotPrice'", TextView.class);
    target.hotScenicSpotMaxnum = Utils.findRequiredViewAsType(source, R.id.hotScenicSpot_maxnum, "field 'hotScenicSpotMaxnum'", TextView.class);
    target.hotScenicSpotUsednum = Utils.findRequiredViewAsType(source, R.id.hotScenicSpot_usednum, "field 'hotScenicSpotUsednum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target shows that the bindings were already released, so a second unbind throws
    // instead of passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotScenicSpotImg = null;
    target.hotScenicSpotName = null;
    target.hotScenicSpotCont = null;
    target.hotScenicSpotPrice = null;
    target.hotScenicSpotMaxnum = null;
    target.hotScenicSpotUsednum = null;

    this.target = null;
  }
}
