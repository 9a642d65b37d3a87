/*
 * Connects ParytConfirmGuideActivity to its layout. The constructor looks up thirteen views under
 * source and writes them into the activity's fields, then hooks the pay view and the help row to
 * the activity's onViewClicked. The two listener views are also kept in this object's own fields
 * so that unbind can detach them. unbind undoes all of this and clears target, so it can run once
 * per binding; a second call throws.
 */
package com.jalromex.xjpai.activity.party;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * Holds the activity it filled in and the two clickable views; target is non-null from
 * construction until unbind.
 */
public class ParytConfirmGuideActivity_ViewBinding<T extends ParytConfirmGuideActivity> implements Unbinder {
    protected T target;

    /**
     * The pay view, kept only so unbind can remove its click listener.
     */
    private View view2131297351;
    /**
     * The help row view, kept for the same reason.
     */
    private View view2131297344;

    /**
     * Must run on the UI thread. Each findRequiredViewAsType throws IllegalStateException if the
     * id is absent under source or the view is not of the given class, so a layout change that
     * drops or retypes one of these views fails here rather than later. The quoted string only
     * names the field in that message.
     */
    @UiThread
    public ParytConfirmGuideActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.partyConfirmGuideTitle = Utils.findRequiredViewAsType(source, R.id.partyConfirmGuide_title, "field 'partyConfirmGuideTitle'", EaseTitleBar.class);
        target.partyConfirmGuideImg = Utils.findRequiredViewAsType(source, R.id.partyConfirmGuide_img, "field 'partyConfirmGuideImg'", EaseImageView.class);
        target.partyConfirmGuideName = Utils.findRequiredViewAsType(source, R.id.partyConfirmGuide_name, "field 'partyConfirmGuideName'", TextView.class);
        target.partyConfirmGuideSex = Utils.findRequiredViewAsType(source, R.id.partyConfirmGuide_sex, "field 'partyConfirmGuideSex'", TextView.class);
        target.partyConfirmGuidePrice = Utils.findRequiredViewAsType(source, R.id.partyConfirmGuide_price, "field 'partyConfirmGuidePrice'", TextView.class);
        target.partyConfirmGuideMoney = Utils.findRequiredViewAsType(source, R.id.partyConfirmGuide_money, "field 'partyConfirmGuideMoney'", TextView.class);
        target.partyConfirmGuideStartAdd = Utils.findRequiredViewAsType(source, R.id.partyConfirmGuide_startAdd, "field 'partyConfirmGuideStartAdd'", TextView.class);
        target.partyConfirmGuideEndAdd = Utils.findRequiredViewAsType(source, R.id.partyConfirmGuide_endAdd, "field 'partyConfirmGuideEndAdd'", TextView.class);
        target.partyConfirmGuideStartTime = Utils.findRequiredViewAsType(source, R.id.partyConfirmGuide_startTime, "field 'partyConfirmGuideStartTime'", TextView.class);
        target.partyConfirmGuideEndTime = Utils.findRequiredViewAsType(source, R.id.partyConfirmGuide_endTime, "field 'partyConfirmGuideEndTime'", TextView.class);
        target.partyConfirmGuideCoupon = Utils.findRequiredViewAsType(source, R.id.partyConfirmGuide_coupon, "field 'partyConfirmGuideCoupon'", RecyclerView.class);
        target.partyConfirmGuideHelp = Utils.findRequiredViewAsType(source, R.id.partyConfirmGuide_help, "field 'partyConfirmGuideHelp'", TextView.class);
        target.partyConfirmGuideHelpCheck = Utils.findRequiredViewAsType(source, R.id.partyConfirmGuide_helpCheck, "field 'partyConfirmGuideHelpCheck'", CheckBox.class);
        // Both click bindings call the same onViewClicked, so the activity must tell the pay view
        // and the help row apart by the view passed in. DebouncingOnClickListener filters out
        // rapid repeated taps before they reach it.
        view = Utils.findRequiredView(source, R.id.partyConfirmGuide_pay, "method 'onViewClicked'");
        view2131297351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.partyConfirmGuide_helpRl, "method 'onViewClicked'");
        view2131297344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind: target is nulled at the end, so a repeat call lands here
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.partyConfirmGuideTitle = null;
        target.partyConfirmGuideImg = null;
        target.partyConfirmGuideName = null;
        target.partyConfirmGuideSex = null;
        target.partyConfirmGuidePrice = null;
        target.partyConfirmGuideMoney = null;
        target.partyConfirmGuideStartAdd = null;
        target.partyConfirmGuideEndAdd = null;
        target.partyConfirmGuideStartTime = null;
        target.partyConfirmGuideEndTime = null;
        target.partyConfirmGuideCoupon = null;
        target.partyConfirmGuideHelp = null;
        target.partyConfirmGuideHelpCheck = null;

        // Removing the listeners drops the anonymous classes' hold on target, so the views no
        // longer keep the activity reachable.
        view2131297351.setOnClickListener(null);
        view2131297351 = null;
        view2131297344.setOnClickListener(null);
        view2131297344 = null;

        // Cleared last, after the fields and listeners, so the guard above only trips once
        // everything has been released.
        this.target = null;
    }
}
