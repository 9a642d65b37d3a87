/*
 * Connects CarEvaluateDialog's fields and click handler to its layout. The constructor assigns the
 * star layout, tag list and content field, and routes clicks on submit and close through
 * DebouncingOnClickListener to onViewClicked. unbind nulls those fields and removes both
 * listeners. Because target is cleared at the end of unbind, a second call throws
 * IllegalStateException.
 */
package com.jalromex.xjpai.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.view.Label.StarLinearLayout;

public class CarEvaluateDialog_ViewBinding<T extends CarEvaluateDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the submit view so unbind can remove its listener.
   */
  private View view2131296450;

  /**
   * Holds the close view for the same reason.
   */
  private View view2131296447;

  @UiThread
  public CarEvaluateDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at once if the view is missing or is not of the expected type,
    // instead of leaving a null field.
    target.carEvaluateStar = Utils.findRequiredViewAsType(source, R.id.carEvaluate_star, "field 'carEvaluateStar'", StarLinearLayout.class);
    target.carEvaluateTag = Utils.findRequiredViewAsType(source, R.id.carEvaluate_tag, "field 'carEvaluateTag'", RecyclerView.class);
    target.carEvaluateContent = Utils.findRequiredViewAsType(source, R.id.carEvaluate_content, "field 'carEvaluateContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.carEvaluate_submit, "method 'onViewClicked'");
    view2131296450 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap on submit sends a single
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.carEvaluate_close, "method 'onViewClicked'");
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields and views below are already null after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carEvaluateStar = null;
    target.carEvaluateTag = null;
    target.carEvaluateContent = null;

    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;

    this.target = null;
  }
}
