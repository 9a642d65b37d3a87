/*
 * ButterKnife binding for PayPopupDialog. The constructor looks up the two payment rows, the close
 * view and the pay view in source, stores the rows in the dialog's fields, and sends clicks from
 * all four through a DebouncingOnClickListener to onViewClicked. Each view is also kept here so
 * that unbind can remove its listener, and unbind can succeed only once.
 */
package com.jalromex.xjpai.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;

public class PayPopupDialog_ViewBinding<T extends PayPopupDialog> implements Unbinder {
  protected T target;

  private View alipayView;

  private View weichatpayView;

  private View payCloseView;

  private View payPayView;

  @UiThread
  public PayPopupDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay' and method 'onViewClicked'");
    target.tvAlipay = Utils.castView(view, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weichatpay, "field 'tvWeichatpay' and method 'onViewClicked'");
    target.tvWeichatpay = Utils.castView(view, R.id.tv_weichatpay, "field 'tvWeichatpay'", TextView.class);
    weichatpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payDialog_close, "method 'onViewClicked'");
    payCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payDialog_pay, "method 'onViewClicked'");
    payPayView = view;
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
    // target is null only after an earlier unbind, because the last step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAlipay = null;
    target.tvWeichatpay = null;

    alipayView.setOnClickListener(null);
    alipayView = null;
    weichatpayView.setOnClickListener(null);
    weichatpayView = null;
    payCloseView.setOnClickListener(null);
    payCloseView = null;
    payPayView.setOnClickListener(null);
    payPayView = null;

    this.target = null;
  }
}
