/*
 * Binds the guide booking screen's views into the activity's fields and wires seven clickable
 * views to its single onViewClicked(View) handler. Each listener passes the clicked view along, so
 * the handler can switch on its id. Four of the clickable views are also activity fields, while
 * the count, minus and complete buttons only get listeners. unbind nulls the activity's fields and
 * detaches every listener, and it can run only once, since a second call throws.
 */
package com.jalromex.xjpai.activity.party;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class AppointmentGuideActivity_ViewBinding<T extends AppointmentGuideActivity> implements Unbinder {
  /**
   * unbind sets this to null, and that null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each clickable view gets its own field, matched to the lookup that stores it, so unbind can
   * remove every listener.
   */
  private View view2131296353;

  private View view2131296337;

  private View view2131296356;

  private View view2131296340;

  private View view2131296347;

  private View view2131296349;

  private View view2131296336;

  @UiThread
  public AppointmentGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing from the layout or the
    // view has the wrong type.
    target.appointmentTitle = Utils.findRequiredViewAsType(source, R.id.appointment_title, "field 'appointmentTitle'", EaseTitleBar.class);
    target.appointmentImg = Utils.findRequiredViewAsType(source, R.id.appointment_img, "field 'appointmentImg'", EaseImageView.class);
    target.appointmentName = Utils.findRequiredViewAsType(source, R.id.appointment_name, "field 'appointmentName'", TextView.class);
    target.appointmentSex = Utils.findRequiredViewAsType(source, R.id.appointment_sex, "field 'appointmentSex'", TextView.class);
    target.appointmentTotalPrice = Utils.findRequiredViewAsType(source, R.id.appointment_totalPrice, "field 'appointmentTotalPrice'", TextView.class);
    target.appointmentPrice = Utils.findRequiredViewAsType(source, R.id.appointment_price, "field 'appointmentPrice'", TextView.class);
    target.appointmentNum = Utils.findRequiredViewAsType(source, R.id.appointment_num, "field 'appointmentNum'", TextView.class);
    View view;
    // Views that are both a field and a click target are found once as a View and then cast, so
    // both uses share one instance.
    view = Utils.findRequiredView(source, R.id.appointment_startAdd, "field 'appointmentStartAdd' and method 'onViewClicked'");
    target.appointmentStartAdd = Utils.castView(view, R.id.appointment_startAdd, "field 'appointmentStartAdd'", TextView.class);
    view2131296353 = view;
    // Passing p0 on is what lets the single handler branch on the view's id. Debouncing drops
    // quick repeated taps, such as a double tap on a headcount button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appointment_endAdd, "field 'appointmentEndAdd' and method 'onViewClicked'");
    target.appointmentEndAdd = Utils.castView(view, R.id.appointment_endAdd, "field 'appointmentEndAdd'", TextView.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appointment_startTime, "field 'appointmentStartTime' and method 'onViewClicked'");
    target.appointmentStartTime = Utils.castView(view, R.id.appointment_startTime, "field 'appointmentStartTime'", TextView.class);
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appointment_endTime, "field 'appointmentEndTime' and method 'onViewClicked'");
    target.appointmentEndTime = Utils.castView(view, R.id.appointment_endTime, "field 'appointmentEndTime'", TextView.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add, reduce and complete buttons have no activity field; they are looked up only to
    // attach listeners.
    view = Utils.findRequiredView(source, R.id.appointment_numAdd, "method 'onViewClicked'");
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appointment_numReduce, "method 'onViewClicked'");
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appointment_complete, "method 'onViewClicked'");
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of writing through a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appointmentTitle = null;
    target.appointmentImg = null;
    target.appointmentName = null;
    target.appointmentSex = null;
    target.appointmentTotalPrice = null;
    target.appointmentPrice = null;
    target.appointmentNum = null;
    target.appointmentStartAdd = null;
    target.appointmentEndAdd = null;
    target.appointmentStartTime = null;
    target.appointmentEndTime = null;

    // The listeners capture target, so each is removed to keep the views from holding the activity
    // after unbind.
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;

    // Cleared last, so the guard above fails on any later call.
    this.target = null;
  }
}
