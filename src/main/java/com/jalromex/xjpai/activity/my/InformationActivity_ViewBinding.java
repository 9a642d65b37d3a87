/*
 * Connects InformationActivity's views and click handlers. The constructor finds each view by id
 * in source and assigns the seven view fields on the target. It also attaches a debouncing
 * listener to each of the five clickable ids, and every listener forwards to onViewClicked. unbind
 * clears the fields and listeners; calling it a second time throws.
 */
package com.jalromex.xjpai.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class InformationActivity_ViewBinding<T extends InformationActivity> implements Unbinder {
  /**
   * The target is set to null in unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View informationHandView;

  private View sexRlView;

  private View birthRlView;

  private View authenticationRlView;

  private View exitView;

  @UiThread
  public InformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the id is missing or the
    // view has another type.
    target.informationTitle = Utils.findRequiredViewAsType(source, R.id.information_title, "field 'informationTitle'", EaseTitleBar.class);
    // information_hand is both a bound field and a click source, so one lookup serves the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.information_hand, "field 'informationHand' and method 'onViewClicked'");
    target.informationHand = Utils.castView(view, R.id.information_hand, "field 'informationHand'", EaseImageView.class);
    informationHandView = view;
    // Butter Knife's debouncing listener collapses rapid repeated clicks, so a double tap does not
    // open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.informationName = Utils.findRequiredViewAsType(source, R.id.information_name, "field 'informationName'", EditText.class);
    target.informationSex = Utils.findRequiredViewAsType(source, R.id.information_sex, "field 'informationSex'", TextView.class);
    target.informationBirth = Utils.findRequiredViewAsType(source, R.id.information_birth, "field 'informationBirth'", TextView.class);
    target.informationAuthentication = Utils.findRequiredViewAsType(source, R.id.information_authentication, "field 'informationAuthentication'", TextView.class);
    target.informationAutograph = Utils.findRequiredViewAsType(source, R.id.information_autograph, "field 'informationAutograph'", EditText.class);
    // The row containers are bound only for clicks and get no field on the target.
    view = Utils.findRequiredView(source, R.id.information_sexRl, "method 'onViewClicked'");
    sexRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.information_birthRl, "method 'onViewClicked'");
    birthRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.information_authenticationRl, "method 'onViewClicked'");
    authenticationRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.information_exit, "method 'onViewClicked'");
    exitView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to views after unbinding.
    target.informationTitle = null;
    target.informationHand = null;
    target.informationName = null;
    target.informationSex = null;
    target.informationBirth = null;
    target.informationAuthentication = null;
    target.informationAutograph = null;

    // Removing each listener drops the view's reference to the target.
    informationHandView.setOnClickListener(null);
    informationHandView = null;
    sexRlView.setOnClickListener(null);
    sexRlView = null;
    birthRlView.setOnClickListener(null);
    birthRlView = null;
    authenticationRlView.setOnClickListener(null);
    authenticationRlView = null;
    exitView.setOnClickListener(null);
    exitView = null;

    // This must come last; it marks the binding as cleared for any later unbind call.
    this.target = null;
  }
}
