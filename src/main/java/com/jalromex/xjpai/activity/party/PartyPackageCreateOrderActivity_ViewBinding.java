/*
 * Binds the views of the party package order layout into the fields of a
 * PartyPackageCreateOrderActivity and wires six views to its onViewClicked method. The constructor
 * looks up each required view under the given root and casts it into the matching target field.
 * For the clickable views it keeps its own reference, so unbind can later take the listener off.
 * unbind reverses all of this once: it nulls the target's fields, removes every listener and drops
 * the target, so a second call throws.
 */
package com.jalromex.xjpai.activity.party;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class PartyPackageCreateOrderActivity_ViewBinding<T extends PartyPackageCreateOrderActivity> implements Unbinder {
  protected T target;

  /**
   * These view fields exist only so unbind can reach the views whose click listeners this class
   * set. They are null again after unbind.
   */
  private View view2131297384;

  private View view2131297939;

  private View view2131297936;

  private View view2131297932;

  private View view2131297930;

  private View view2131297386;

  /**
   * Each findRequiredView or findRequiredViewAsType call throws if the id is missing from the
   * source layout, and each cast throws on a wrong view type. The quoted string only names the
   * field or method for that error message.
   */
  @UiThread
  public PartyPackageCreateOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.partyPackageTitle = Utils.findRequiredViewAsType(source, R.id.partyPackage_title, "field 'partyPackageTitle'", EaseTitleBar.class);
    target.partyPackageTotal = Utils.findRequiredViewAsType(source, R.id.partyPackage_total, "field 'partyPackageTotal'", TextView.class);
    target.partyPackageCover = Utils.findRequiredViewAsType(source, R.id.partyPackage_cover, "field 'partyPackageCover'", EaseImageView.class);
    target.partyPackageName = Utils.findRequiredViewAsType(source, R.id.partyPackage_name, "field 'partyPackageName'", TextView.class);
    target.partyPackageStartTime = Utils.findRequiredViewAsType(source, R.id.partyPackage_startTime, "field 'partyPackageStartTime'", TextView.class);
    target.partyPackageNum = Utils.findRequiredViewAsType(source, R.id.partyPackage_num, "field 'partyPackageNum'", TextView.class);
    // The address view is both a bound field and a click source, so it is looked up once as a
    // plain View and then cast into the field.
    view = Utils.findRequiredView(source, R.id.partyPackage_address, "field 'partyPackageAddress' and method 'onViewClicked'");
    target.partyPackageAddress = Utils.castView(view, R.id.partyPackage_address, "field 'partyPackageAddress'", TextView.class);
    view2131297384 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked with the clicked view, so the activity
        // tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.webview_chengrenPrice = Utils.findRequiredViewAsType(source, R.id.webview_chengrenPrice, "field 'webview_chengrenPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.webview_reduce, "field 'webview_reduce' and method 'onViewClicked'");
    target.webview_reduce = Utils.castView(view, R.id.webview_reduce, "field 'webview_reduce'", ImageView.class);
    view2131297939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webview_tv = Utils.findRequiredViewAsType(source, R.id.webview_tv, "field 'webview_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.webview_plus, "field 'webview_plus' and method 'onViewClicked'");
    target.webview_plus = Utils.castView(view, R.id.webview_plus, "field 'webview_plus'", ImageView.class);
    view2131297936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webview_ertongPrice = Utils.findRequiredViewAsType(source, R.id.webview_ertongPrice, "field 'webview_ertongPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.webview_ertongreduce, "field 'webview_ertongreduce' and method 'onViewClicked'");
    target.webview_ertongreduce = Utils.castView(view, R.id.webview_ertongreduce, "field 'webview_ertongreduce'", ImageView.class);
    view2131297932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webview_ertongtv = Utils.findRequiredViewAsType(source, R.id.webview_ertongtv, "field 'webview_ertongtv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.webview_ertongplus, "field 'webview_ertongplus' and method 'onViewClicked'");
    target.webview_ertongplus = Utils.castView(view, R.id.webview_ertongplus, "field 'webview_ertongplus'", ImageView.class);
    view2131297930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // partyPackage_btn has no target field. Only its listener is kept, through view2131297386, so
    // it can be cleared.
    view = Utils.findRequiredView(source, R.id.partyPackage_btn, "method 'onViewClicked'");
    view2131297386 = view;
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
    // A null target means unbind has already run. That makes a repeat call fail instead of calling
    // setOnClickListener on nulled views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the target's references to the layout's views.
    target.partyPackageTitle = null;
    target.partyPackageTotal = null;
    target.partyPackageCover = null;
    target.partyPackageName = null;
    target.partyPackageStartTime = null;
    target.partyPackageNum = null;
    target.partyPackageAddress = null;
    target.webview_chengrenPrice = null;
    target.webview_reduce = null;
    target.webview_tv = null;
    target.webview_plus = null;
    target.webview_ertongPrice = null;
    target.webview_ertongreduce = null;
    target.webview_ertongtv = null;
    target.webview_ertongplus = null;

    // The listeners are removed before the references are dropped. Otherwise the views would still
    // hold anonymous listeners that capture the target.
    view2131297384.setOnClickListener(null);
    view2131297384 = null;
    view2131297939.setOnClickListener(null);
    view2131297939 = null;
    view2131297936.setOnClickListener(null);
    view2131297936 = null;
    view2131297932.setOnClickListener(null);
    view2131297932 = null;
    view2131297930.setOnClickListener(null);
    view2131297930 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;

    // Clearing the target last marks this binding as spent for the check at the top.
    this.target = null;
  }
}
