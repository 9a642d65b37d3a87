/*
 * Binds the views of a package-confirmation screen onto the fields of a
 * PartyConfirmPakcageActivity, sends clicks on six views to its single onViewClicked(View) method,
 * and undoes all of this in unbind(). The constructor looks up each view by resource id inside the
 * source view and casts it to the field's declared type. If any view is absent, the constructor
 * fails. Views that take clicks are also stored in the view2131... fields so that unbind() can
 * remove their listeners later. The constructor must run before unbind(), and unbind() may run
 * only once.
 */
package com.jalromex.xjpai.activity.party;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * The type parameter T lets subclasses of PartyConfirmPakcageActivity reuse this binding. target
 * is kept until unbind() clears it, and a null target is how a second unbind() is detected.
 */
public class PartyConfirmPakcageActivity_ViewBinding<T extends PartyConfirmPakcageActivity> implements Unbinder {
    protected T target;

    /**
     * Each of the six view fields holds one clickable view and exists only so unbind() can remove
     * that view's click listener. The numeric suffixes are used as they stand.
     */
    private View view2131296567;

    private View view2131296574;

    private View view2131296571;

    private View view2131296572;

    private View view2131296562;

    private View view2131296563;

    @UiThread
    public PartyConfirmPakcageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.confirmPackageTitle = Utils.findRequiredViewAsType(source, R.id.confirmPackage_title, "field 'confirmPackageTitle'", EaseTitleBar.class);
        target.confirmPackageTotal = Utils.findRequiredViewAsType(source, R.id.confirmPackage_total, "field 'confirmPackageTotal'", TextView.class);
        target.confirmPackageImg = Utils.findRequiredViewAsType(source, R.id.confirmPackage_img, "field 'confirmPackageImg'", EaseImageView.class);
        target.confirmPackageName = Utils.findRequiredViewAsType(source, R.id.confirmPackage_name, "field 'confirmPackageName'", TextView.class);
        target.confirmPackageStartDate = Utils.findRequiredViewAsType(source, R.id.confirmPackage_startDate, "field 'confirmPackageStartDate'", TextView.class);
        target.confirmPackageInsurance = Utils.findRequiredViewAsType(source, R.id.confirmPackage_insurance, "field 'confirmPackageInsurance'", CheckBox.class);
        target.confirmPackageCoupon = Utils.findRequiredViewAsType(source, R.id.confirmPackage_coupon, "field 'confirmPackageCoupon'", RecyclerView.class);
        target.confirmPackageHelpCheck = Utils.findRequiredViewAsType(source, R.id.confirmPackage_helpCheck, "field 'confirmPackageHelpCheck'", CheckBox.class);
        target.confirmPackageHelp = Utils.findRequiredViewAsType(source, R.id.confirmPackage_help, "field 'confirmPackageHelp'", TextView.class);
        // The help row is both a field and a click target. It is found once as a plain View and
        // then cast for the field, and that same instance receives the listener.
        view = Utils.findRequiredView(source, R.id.confirmPackage_helpRl, "field 'confirmPackage_helpRl' and method 'onViewClicked'");
        target.confirmPackage_helpRl = Utils.castView(view, R.id.confirmPackage_helpRl, "field 'confirmPackage_helpRl'", RelativeLayout.class);
        view2131296567 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one. A quick double tap therefore reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same target method with the clicked view, so
                // onViewClicked has to tell the views apart by their ids.
                target.onViewClicked(p0);
            }
        });
        target.confirmPackage_activityNum = Utils.findRequiredViewAsType(source, R.id.confirmPackage_activityNum, "field 'confirmPackage_activityNum'", LinearLayout.class);
        target.confirmPackage_totalNum = Utils.findRequiredViewAsType(source, R.id.confirmPackage_totalNum, "field 'confirmPackage_totalNum'", TextView.class);
        target.confirmPackage_tv = Utils.findRequiredViewAsType(source, R.id.confirmPackage_tv, "field 'confirmPackage_tv'", TextView.class);
        target.confirmPackage_ertongtv = Utils.findRequiredViewAsType(source, R.id.confirmPackage_ertongtv, "field 'confirmPackage_ertongtv'", TextView.class);
        target.confirmPackage_chengrenPrice = Utils.findRequiredViewAsType(source, R.id.confirmPackage_chengrenPrice, "field 'confirmPackage_chengrenPrice'", TextView.class);
        target.confirmPackage_ertongPrice = Utils.findRequiredViewAsType(source, R.id.confirmPackage_ertongPrice, "field 'confirmPackage_ertongPrice'", TextView.class);
        target.confirmPackage_RL = Utils.findRequiredViewAsType(source, R.id.confirmPackage_RL, "field 'confirmPackage_RL'", RelativeLayout.class);
        // Submit, plus/reduce and ertongplus/ertongreduce are click targets only. Their
        // descriptions say "method" because no activity field receives them. Only the stored view
        // field keeps a reference for unbind().
        view = Utils.findRequiredView(source, R.id.confirmPackage_submit, "method 'onViewClicked'");
        view2131296574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmPackage_plus, "method 'onViewClicked'");
        view2131296571 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmPackage_reduce, "method 'onViewClicked'");
        view2131296572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmPackage_ertongplus, "method 'onViewClicked'");
        view2131296562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmPackage_ertongreduce, "method 'onViewClicked'");
        view2131296563 = view;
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
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling these fields drops the activity's references to the views. Any activity code
        // that reads them after unbind() gets null.
        target.confirmPackageTitle = null;
        target.confirmPackageTotal = null;
        target.confirmPackageImg = null;
        target.confirmPackageName = null;
        target.confirmPackageStartDate = null;
        target.confirmPackageInsurance = null;
        target.confirmPackageCoupon = null;
        target.confirmPackageHelpCheck = null;
        target.confirmPackageHelp = null;
        target.confirmPackage_helpRl = null;
        target.confirmPackage_activityNum = null;
        target.confirmPackage_totalNum = null;
        target.confirmPackage_tv = null;
        target.confirmPackage_ertongtv = null;
        target.confirmPackage_chengrenPrice = null;
        target.confirmPackage_ertongPrice = null;
        target.confirmPackage_RL = null;

        // Each anonymous listener captures target. Clearing the listeners stops the views from
        // keeping the activity reachable after unbinding.
        view2131296567.setOnClickListener(null);
        view2131296567 = null;
        view2131296574.setOnClickListener(null);
        view2131296574 = null;
        view2131296571.setOnClickListener(null);
        view2131296571 = null;
        view2131296572.setOnClickListener(null);
        view2131296572 = null;
        view2131296562.setOnClickListener(null);
        view2131296562 = null;
        view2131296563.setOnClickListener(null);
        view2131296563 = null;

        // Clearing target last marks the binding as used up for the check at the top.
        this.target = null;
    }
}
