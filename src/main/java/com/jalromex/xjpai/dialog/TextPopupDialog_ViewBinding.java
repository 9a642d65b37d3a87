/*
 * ButterKnife binding for TextPopupDialog. It fills the title, close icon and content fields from
 * source. Only the close icon gets a click listener, which is debounced and forwards to
 * onViewClicked. unbind nulls the three fields, removes that listener and clears target.
 */
package com.jalromex.xjpai.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;

public class TextPopupDialog_ViewBinding<T extends TextPopupDialog> implements Unbinder {
  protected T target;

  private View closeView;

  @UiThread
  public TextPopupDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textDialogTitle = Utils.findRequiredViewAsType(source, R.id.textDialog_title, "field 'textDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textDialog_close, "field 'textDialogClose' and method 'onViewClicked'");
    target.textDialogClose = Utils.castView(view, R.id.textDialog_close, "field 'textDialogClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
    target.textDialogCont = Utils.findRequiredViewAsType(source, R.id.textDialog_cont, "field 'textDialogCont'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textDialogTitle = null;
    target.textDialogClose = null;
    target.textDialogCont = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
