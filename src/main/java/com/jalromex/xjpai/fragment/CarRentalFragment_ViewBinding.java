/*
 * Connects a CarRentalFragment to its inflated layout and undoes that connection later. The
 * constructor looks up each view by id in the source view. It stores most of them in the
 * fragment's fields and gives nine of them click listeners that all call the fragment's single
 * onViewClicked handler. Each clickable view is also kept in a private field, so that unbind can
 * detach its listener after the fragment's fields are cleared. The binding must be constructed
 * before the fragment touches any bound field, and unbind may be called only once.
 */
package com.jalromex.xjpai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.jalromex.xjpai.R;

public class CarRentalFragment_ViewBinding<T extends CarRentalFragment> implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null and uses that null as the "already cleared" check.
   */
  protected T target;

  /**
   * Each of these nine fields keeps one clickable view alive only so unbind can remove its
   * listener; the number in the name is just an identifier.
   */
  private View view2131296488;

  private View view2131296476;

  private View view2131296489;

  private View view2131296487;

  private View view2131296479;

  private View view2131296465;

  private View view2131296469;

  private View view2131296471;

  private View view2131296473;

  @UiThread
  public CarRentalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, or a listener alone.
    View view;
    target.carrentalTitle = Utils.findRequiredViewAsType(source, R.id.carrental_title, "field 'carrentalTitle'", TextView.class);
    target.carrentalMapview = Utils.findRequiredViewAsType(source, R.id.carrental_mapview, "field 'carrentalMapview'", MapView.class);
    // Lookup and cast are split so the same View instance can be both cast into the field and
    // given a listener; a wrong widget type fails in castView with the field description.
    view = Utils.findRequiredView(source, R.id.carrental_setout, "field 'carrentalSetout' and method 'onViewClicked'");
    target.carrentalSetout = Utils.castView(view, R.id.carrental_setout, "field 'carrentalSetout'", TextView.class);
    view2131296488 = view;
    // The debouncing listener lets through one click and ignores further clicks until that click's
    // handling is posted back, so a fast double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same handler with the clicked view, so the fragment must tell
        // the buttons apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carrental_destination, "field 'carrentalDestination' and method 'onViewClicked'");
    target.carrentalDestination = Utils.castView(view, R.id.carrental_destination, "field 'carrentalDestination'", TextView.class);
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any widget type is accepted for this id.
    target.carrentalLine = Utils.findRequiredView(source, R.id.carrental_line, "field 'carrentalLine'");
    view = Utils.findRequiredView(source, R.id.carrental_setoutTime, "field 'carrentalSetoutTime' and method 'onViewClicked'");
    target.carrentalSetoutTime = Utils.castView(view, R.id.carrental_setoutTime, "field 'carrentalSetoutTime'", TextView.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carrental_returnTime, "field 'carrentalReturnTime' and method 'onViewClicked'");
    target.carrentalReturnTime = Utils.castView(view, R.id.carrental_returnTime, "field 'carrentalReturnTime'", TextView.class);
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.carrentalTimeLL = Utils.findRequiredViewAsType(source, R.id.carrental_timeLL, "field 'carrentalTimeLL'", LinearLayout.class);
    target.carrentalPrice = Utils.findRequiredViewAsType(source, R.id.carrental_price, "field 'carrentalPrice'", TextView.class);
    target.carrentalKilometre = Utils.findRequiredViewAsType(source, R.id.carrental_kilometre, "field 'carrentalKilometre'", TextView.class);
    target.carrentalPriceRL = Utils.findRequiredViewAsType(source, R.id.carrental_priceRL, "field 'carrentalPriceRL'", RelativeLayout.class);
    target.carrentalCarModel = Utils.findRequiredViewAsType(source, R.id.carrental_carModel, "field 'carrentalCarModel'", TextView.class);
    target.carrentalCarModelRec = Utils.findRequiredViewAsType(source, R.id.carrental_carModelRec, "field 'carrentalCarModelRec'", RecyclerView.class);
    // The field is named goPay even though its id differs in naming style; unbind clears it under
    // the same name.
    view = Utils.findRequiredView(source, R.id.carrental_goPay, "field 'goPay' and method 'onViewClicked'");
    target.goPay = Utils.castView(view, R.id.carrental_goPay, "field 'goPay'", TextView.class);
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.carrentalCarNumber = Utils.findRequiredViewAsType(source, R.id.carrental_carNumber, "field 'carrentalCarNumber'", TextView.class);
    target.carrentalCarNumberRl = Utils.findRequiredViewAsType(source, R.id.carrental_carNumberRl, "field 'carrentalCarNumberRl'", RelativeLayout.class);
    target.carrentalKilometreLL = Utils.findRequiredViewAsType(source, R.id.carrental_kilometreLL, "field 'carrentalKilometreLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.carrental_back, "field 'carrentalBack' and method 'onViewClicked'");
    target.carrentalBack = Utils.castView(view, R.id.carrental_back, "field 'carrentalBack'", ImageView.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomCardView = Utils.findRequiredViewAsType(source, R.id.carrental_bottomCardView, "field 'bottomCardView'", CardView.class);
    // These three views get only a listener and no fragment field, so the private field is their
    // sole reference held by the binding.
    view = Utils.findRequiredView(source, R.id.carrental_carModelRl, "method 'onViewClicked'");
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carrental_carModel_add, "method 'onViewClicked'");
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carrental_carModel_reduce, "method 'onViewClicked'");
    view2131296473 = view;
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
    // Copied to a local so the fields can be cleared after this.target is nulled.
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call, even if a step below
    // throws.
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be collected while the fragment object
    // lives on.
    target.carrentalTitle = null;
    target.carrentalMapview = null;
    target.carrentalSetout = null;
    target.carrentalDestination = null;
    target.carrentalLine = null;
    target.carrentalSetoutTime = null;
    target.carrentalReturnTime = null;
    target.carrentalTimeLL = null;
    target.carrentalPrice = null;
    target.carrentalKilometre = null;
    target.carrentalPriceRL = null;
    target.carrentalCarModel = null;
    target.carrentalCarModelRec = null;
    target.goPay = null;
    target.carrentalCarNumber = null;
    target.carrentalCarNumberRl = null;
    target.carrentalKilometreLL = null;
    target.carrentalBack = null;
    target.bottomCardView = null;

    // Each anonymous listener captured the final target, so removing it keeps the views from
    // holding the fragment; the view field is then dropped too.
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
  }
}
