/*
 * Connects a guide row holder to its views. The constructor looks up the portrait, name, price,
 * appointment button and three medal views by id and stores them in the holder. unbind sets those
 * fields back to null and drops the holder. A binding can be cleared only once: a second unbind
 * throws.
 */
package com.jalromex.xjpai.adapter.party;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseImageView;

public class GuideAdapter$ViewHolder_ViewBinding<T extends GuideAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GuideAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The portrait must be an EaseImageView, and every other view must be a TextView, or
    // construction throws.
    target.guidePortrait = Utils.findRequiredViewAsType(source, R.id.guide_portrait, "field 'guidePortrait'", EaseImageView.class);
    target.guideName = Utils.findRequiredViewAsType(source, R.id.guide_name, "field 'guideName'", TextView.class);
    target.guidePrice = Utils.findRequiredViewAsType(source, R.id.guide_price, "field 'guidePrice'", TextView.class);
    target.guideAppointment = Utils.findRequiredViewAsType(source, R.id.guide_appointment, "field 'guideAppointment'", TextView.class);
    // All three medal views must exist in the row, even though a bind shows at most one of them.
    target.guideGoldMedal = Utils.findRequiredViewAsType(source, R.id.guide_goldMedal, "field 'guideGoldMedal'", TextView.class);
    target.guideSilverMedal = Utils.findRequiredViewAsType(source, R.id.guide_silverMedal, "field 'guideSilverMedal'", TextView.class);
    target.guideBronzeMedal = Utils.findRequiredViewAsType(source, R.id.guide_bronzeMedal, "field 'guideBronzeMedal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against clearing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guidePortrait = null;
    target.guideName = null;
    target.guidePrice = null;
    target.guideAppointment = null;
    target.guideGoldMedal = null;
    target.guideSilverMedal = null;
    target.guideBronzeMedal = null;

    // Dropping the holder makes this binding single-use.
    this.target = null;
  }
}
