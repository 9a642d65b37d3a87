/*
 * Binds the views of the party order screen into the fields of a PartyOrderActivity and later
 * releases them. The constructor looks up each view by its id in the given source view and assigns
 * it, already cast, to the matching field of the target. unbind then sets every one of those
 * fields back to null and drops the target. The two must run in that order, and unbind only once,
 * because the cleared target reference is how a second call is detected. The fields are assigned
 * directly, so the activity's fields must be reachable from this package.
 */
package com.jalromex.xjpai.activity.party;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class PartyOrderActivity_ViewBinding<T extends PartyOrderActivity> implements Unbinder {
  /**
   * Activity whose fields receive the views. It is kept so unbind can reach them, and it is null
   * once unbind has run.
   */
  protected T target;

  /**
   * Each lookup is required: if the id is absent from source or the view is not of the requested
   * class, findRequiredViewAsType throws, and the quoted field description names the field in that
   * exception's message. Lookups run in a fixed order, so a failure part way leaves earlier fields
   * set and later ones untouched.
   */
  @UiThread
  public PartyOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The title bar and the image are library widget types, so the layout must use those classes
    // (or subclasses) at these ids or the typed lookup fails.
    target.partyCarOrderTitle = Utils.findRequiredViewAsType(source, R.id.partyCarOrder_title, "field 'partyCarOrderTitle'", EaseTitleBar.class);
    target.partyOrderImg = Utils.findRequiredViewAsType(source, R.id.partyOrder_img, "field 'partyOrderImg'", EaseImageView.class);
    target.partyOrderName = Utils.findRequiredViewAsType(source, R.id.partyOrder_name, "field 'partyOrderName'", TextView.class);
    target.partyOrderSex = Utils.findRequiredViewAsType(source, R.id.partyOrder_sex, "field 'partyOrderSex'", TextView.class);
    target.partyOrderNumberPlate = Utils.findRequiredViewAsType(source, R.id.partyOrder_numberPlate, "field 'partyOrderNumberPlate'", TextView.class);
    target.partyOrderPhone = Utils.findRequiredViewAsType(source, R.id.partyOrder_phone, "field 'partyOrderPhone'", TextView.class);
    target.partyOrderPrice = Utils.findRequiredViewAsType(source, R.id.partyOrder_price, "field 'partyOrderPrice'", TextView.class);
    target.partyOrderMoney = Utils.findRequiredViewAsType(source, R.id.partyOrder_money, "field 'partyOrderMoney'", TextView.class);
    // These two use partyCarOrder_ ids while their neighbours use partyOrder_ ids; the id, not the
    // field name, decides which view ends up in the field.
    target.partyOrderListNumber = Utils.findRequiredViewAsType(source, R.id.partyCarOrder_listNumber, "field 'partyOrderListNumber'", TextView.class);
    target.partyCarOrderList = Utils.findRequiredViewAsType(source, R.id.partyCarOrder_list, "field 'partyCarOrderList'", RecyclerView.class);
    // The start address, end address, start time, end time and seat rows each bind three views: a
    // title, a value and the enclosing RelativeLayout.
    target.orderCarDetailsStartAddTitle = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_startAddTitle, "field 'orderCarDetailsStartAddTitle'", TextView.class);
    target.orderCarDetailsStartAdd = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_startAdd, "field 'orderCarDetailsStartAdd'", TextView.class);
    target.orderCarDetailsStartAddRl = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_startAddRl, "field 'orderCarDetailsStartAddRl'", RelativeLayout.class);
    target.orderCarDetailsEndAddTitle = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_endAddTitle, "field 'orderCarDetailsEndAddTitle'", TextView.class);
    target.orderCarDetailsEndAdd = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_endAdd, "field 'orderCarDetailsEndAdd'", TextView.class);
    target.orderCarDetailsEndAddRl = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_endAddRl, "field 'orderCarDetailsEndAddRl'", RelativeLayout.class);
    target.orderCarDetailsStartTimeTitle = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_startTimeTitle, "field 'orderCarDetailsStartTimeTitle'", TextView.class);
    target.orderCarDetailsStartTime = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_startTime, "field 'orderCarDetailsStartTime'", TextView.class);
    target.orderCarDetailsStartTimeRl = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_startTimeRl, "field 'orderCarDetailsStartTimeRl'", RelativeLayout.class);
    target.orderCarDetailsEndTimeTitle = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_endTimeTitle, "field 'orderCarDetailsEndTimeTitle'", TextView.class);
    target.orderCarDetailsEndTime = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_endTime, "field 'orderCarDetailsEndTime'", TextView.class);
    target.orderCarDetailsEndTimeRl = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_endTimeRl, "field 'orderCarDetailsEndTimeRl'", RelativeLayout.class);
    target.orderCarDetailsSeatTitle = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_seatTitle, "field 'orderCarDetailsSeatTitle'", TextView.class);
    target.orderCarDetailsSeat = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_seat, "field 'orderCarDetailsSeat'", TextView.class);
    target.orderCarDetailsSeatRl = Utils.findRequiredViewAsType(source, R.id.orderCarDetails_seatRl, "field 'orderCarDetailsSeatRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.partyCarOrderTitle = null;
    target.partyOrderImg = null;
    target.partyOrderName = null;
    target.partyOrderSex = null;
    target.partyOrderNumberPlate = null;
    target.partyOrderPhone = null;
    target.partyOrderPrice = null;
    target.partyOrderMoney = null;
    target.partyOrderListNumber = null;
    target.partyCarOrderList = null;
    target.orderCarDetailsStartAddTitle = null;
    target.orderCarDetailsStartAdd = null;
    target.orderCarDetailsStartAddRl = null;
    target.orderCarDetailsEndAddTitle = null;
    target.orderCarDetailsEndAdd = null;
    target.orderCarDetailsEndAddRl = null;
    target.orderCarDetailsStartTimeTitle = null;
    target.orderCarDetailsStartTime = null;
    target.orderCarDetailsStartTimeRl = null;
    target.orderCarDetailsEndTimeTitle = null;
    target.orderCarDetailsEndTime = null;
    target.orderCarDetailsEndTimeRl = null;
    target.orderCarDetailsSeatTitle = null;
    target.orderCarDetailsSeat = null;
    target.orderCarDetailsSeatRl = null;

    // Clearing the target last is what makes the check above trip on any later call.
    this.target = null;
  }
}
