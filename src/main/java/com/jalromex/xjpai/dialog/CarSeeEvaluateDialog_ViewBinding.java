/*
 * Connects CarSeeEvaluateDialog's annotated fields and click handler to views found under a source
 * view, and undoes that on unbind. The constructor looks up the star widget, tag list and text
 * field by id, then attaches debouncing click listeners on submit and close that both call
 * onViewClicked. Both click views are kept so unbind can detach their listeners.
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

public class CarSeeEvaluateDialog_ViewBinding<T extends CarSeeEvaluateDialog> implements Unbinder {
  protected T target;

  private View view2131296450;

  private View view2131296447;

  @UiThread
  public CarSeeEvaluateDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method in the error raised when its id is missing
    // from the layout.
    target.carEvaluateStar = Utils.findRequiredViewAsType(source, R.id.carEvaluate_star, "field 'carEvaluateStar'", StarLinearLayout.class);
    target.carEvaluateTag = Utils.findRequiredViewAsType(source, R.id.carEvaluate_tag, "field 'carEvaluateTag'", RecyclerView.class);
    target.carEvaluateContent = Utils.findRequiredViewAsType(source, R.id.carEvaluate_content, "field 'carEvaluateContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.carEvaluate_submit, "method 'onViewClicked'");
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.carEvaluate_close, "method 'onViewClicked'");
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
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
