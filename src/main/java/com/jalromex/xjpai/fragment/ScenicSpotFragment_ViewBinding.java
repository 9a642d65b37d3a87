package com.jalromex.xjpai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.utils.MyScrollview;
import com.youth.banner.Banner;

/**
 * Binds a ScenicSpotFragment's view fields and click handlers to its layout, and clears them
 * again. The constructor finds each required view by id, casts it to the field's type and stores
 * it on the target. Five views forward debounced clicks to target.onViewClicked, and two of them
 * are also fields. unbind nulls each bound field, removes all five listeners and drops the target,
 * so a second call throws IllegalStateException.
 */
public class ScenicSpotFragment_ViewBinding<T extends ScenicSpotFragment> implements Unbinder {
  protected T target;

  /**
   * These references exist so unbind can remove each click listener. Three of the views have no
   * field on the target.
   */
  private View backView;
  private View cityView;
  private View scenicSpotView;
  private View destinationFarmView;
  private View livingView;

  @UiThread
  public ScenicSpotFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.destinationHotpackage = Utils.findRequiredViewAsType(source, R.id.destination_Hotpackage, "field 'destinationHotpackage'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollview.class);
    target.orderSr = Utils.findRequiredViewAsType(source, R.id.order_sr, "field 'orderSr'", SwipeRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.destination_title, "field 'title'", TextView.class);
    View view;
    // back and destination_city are both fields and click sources: each is found once, cast for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.destination_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.destination_back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.destination_city, "field 'destination_city' and method 'onViewClicked'");
    target.destination_city = Utils.castView(view, R.id.destination_city, "field 'destination_city'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three category views bind only the click handler, so no cast is done.
    view = Utils.findRequiredView(source, R.id.destination_scenicspot, "method 'onViewClicked'");
    scenicSpotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.destination_farm, "method 'onViewClicked'");
    destinationFarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.destination_Living, "method 'onViewClicked'");
    livingView = view;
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
    // A null target means bindings were already cleared, and the view references below are null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.banner = null;
    target.destinationHotpackage = null;
    target.scrollView = null;
    target.orderSr = null;
    target.title = null;
    target.back = null;
    target.destination_city = null;

    // Removing listeners stops a late click from reaching a fragment whose view fields are now
    // null.
    backView.setOnClickListener(null);
    backView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    scenicSpotView.setOnClickListener(null);
    scenicSpotView = null;
    destinationFarmView.setOnClickListener(null);
    destinationFarmView = null;
    livingView.setOnClickListener(null);
    livingView = null;

    this.target = null;
  }
}
