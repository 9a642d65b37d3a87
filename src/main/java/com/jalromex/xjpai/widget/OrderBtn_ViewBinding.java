/*
 * Connects an OrderBtn to its three inflated button views and undoes that connection on request.
 * The constructor finds each required view by id in the source view, casts it to TextView into the
 * target's field, keeps the view, and routes its clicks to the target's single onViewClicked
 * handler. unbind later reverses each of these steps.
 */
package com.jalromex.xjpai.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;

public class OrderBtn_ViewBinding<T extends OrderBtn> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call and
   * throw.
   */
  protected T target;

  private View orderEvaluateView;

  private View orderRefundView;

  private View orderPaymentView;

  @UiThread
  public OrderBtn_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the exception message if the id is absent from the
    // layout, naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.order_evaluate, "field 'orderEvaluate' and method 'onViewClicked'");
    target.orderEvaluate = Utils.castView(view, R.id.order_evaluate, "field 'orderEvaluate'", TextView.class);
    orderEvaluateView = view;
    // The clicked view is passed through, so onViewClicked can tell the three buttons apart by id;
    // the debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_refund, "field 'orderRefund' and method 'onViewClicked'");
    target.orderRefund = Utils.castView(view, R.id.order_refund, "field 'orderRefund'", TextView.class);
    orderRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_payment, "field 'orderPayment' and method 'onViewClicked'");
    target.orderPayment = Utils.castView(view, R.id.order_payment, "field 'orderPayment'", TextView.class);
    orderPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the target's fields and detaches the listeners, so the views no longer hold a reference
   * back to the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderEvaluate = null;
    target.orderRefund = null;
    target.orderPayment = null;

    orderEvaluateView.setOnClickListener(null);
    orderEvaluateView = null;
    orderRefundView.setOnClickListener(null);
    orderRefundView = null;
    orderPaymentView.setOnClickListener(null);
    orderPaymentView = null;

    this.target = null;
  }
}
