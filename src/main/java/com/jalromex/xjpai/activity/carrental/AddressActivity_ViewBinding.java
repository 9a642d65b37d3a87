/*
 * Connects AddressActivity's views and clicks for ButterKnife. The constructor looks up four views
 * into the activity's fields and routes clicks on address_city, left_imgs and search to
 * onViewClicked. Each clicked view is kept in a field so unbind() can detach its listener.
 * unbind() clears the fields and listeners, and a second call throws IllegalStateException because
 * target is already null.
 */
package com.jalromex.xjpai.activity.carrental;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
  protected T target;

  private View view2131296326;

  private View view2131296979;

  private View view2131297523;

  @UiThread
  public AddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is absent or of the
    // wrong type.
    target.edKeyword = Utils.findRequiredViewAsType(source, R.id.ed_Keyword, "field 'edKeyword'", EditText.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.noaddressinfo = Utils.findRequiredViewAsType(source, R.id.noaddressinfo, "field 'noaddressinfo'", TextView.class);
    // address_city is both a bound field and a click target, so it is found once, cast for the
    // field, then given its listener.
    view = Utils.findRequiredView(source, R.id.address_city, "field 'addressCity' and method 'onViewClicked'");
    target.addressCity = Utils.castView(view, R.id.address_city, "field 'addressCity'", TextView.class);
    view2131296326 = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_imgs, "method 'onViewClicked'");
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    view2131297523 = view;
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
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edKeyword = null;
    target.recycle = null;
    target.noaddressinfo = null;
    target.addressCity = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131297523.setOnClickListener(null);
    view2131297523 = null;

    this.target = null;
  }
}
