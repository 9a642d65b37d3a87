/*
 * Connects the views of a MyFragment layout to the fragment's fields and routes taps on seventeen
 * views to the fragment's single onViewClicked method, then undoes all of it in unbind. The
 * constructor looks up each view in the source hierarchy and stores it in the target, in a private
 * field, or in both. For every clickable view it installs a debouncing listener that forwards the
 * tapped view. unbind is meant to run once after construction: it clears the target's view fields,
 * detaches each listener it installed and drops the target, so a second call throws.
 */
package com.jalromex.xjpai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseImageView;

/**
 * T is bounded by MyFragment so the fields and onViewClicked used below resolve on the fragment or
 * any subclass of it.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind; unbind reads a null here as bindings
     * already released.
     */
    protected T target;
    /**
     * Each of these seventeen fields keeps one view that received a click listener, so unbind can
     * detach that listener; myHead and my_lianTong are also stored in target fields, the rest only
     * here.
     */
    private View view2131297112;
    private View view2131297114;
    private View view2131297124;
    private View view2131297121;
    private View view2131297123;
    private View view2131297117;
    private View view2131297111;
    private View view2131297104;
    private View view2131297107;
    private View view2131297119;
    private View view2131297113;
    private View view2131297108;
    private View view2131297105;
    private View view2131297103;
    private View view2131297120;
    private View view2131297122;
    private View view2131297110;

    @UiThread
    public MyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view across its lookup, optional cast and listener setup.
        View view;
        // myHead is both a field and a click source, so it is looked up untyped first and then
        // cast; a view that is not an EaseImageView makes castView throw.
        view = Utils.findRequiredView(source, R.id.my_head, "field 'myHead' and method 'onViewClicked'");
        target.myHead = Utils.castView(view, R.id.my_head, "field 'myHead'", EaseImageView.class);
        view2131297112 = view;
        // DebouncingOnClickListener drops further taps, on any debounced view, until the main
        // thread next processes its queue, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on so onViewClicked can tell the seventeen sources
                // apart by id; every listener here calls this same method.
                target.onViewClicked(p0);
            }
        });
        // These four are fields only, with no listener, so one call finds and type-checks each,
        // and unbind only has to null them on the target.
        target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
        target.cleanerSize = Utils.findRequiredViewAsType(source, R.id.my_cleanerSize, "field 'cleanerSize'", TextView.class);
        target.myfragmentRefresh = Utils.findRequiredViewAsType(source, R.id.myfragment_refresh, "field 'myfragmentRefresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.my_lianTong, "field 'my_lianTong' and method 'onViewClicked'");
        target.my_lianTong = Utils.castView(view, R.id.my_lianTong, "field 'my_lianTong'", TextView.class);
        view2131297114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two are bound as plain View, so no type check is applied.
        target.my_packageOrderRed = Utils.findRequiredView(source, R.id.my_packageOrderRed, "field 'my_packageOrderRed'");
        target.my_couponRed = Utils.findRequiredView(source, R.id.my_couponRed, "field 'my_couponRed'");
        // From here on the views are click sources only: the fragment gets no field for them, and
        // the private view field is the one handle unbind has to remove the listener.
        view = Utils.findRequiredView(source, R.id.my_yaoqing, "method 'onViewClicked'");
        view2131297124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_setting, "method 'onViewClicked'");
        view2131297121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_wallet, "method 'onViewClicked'");
        view2131297123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_packageOrder, "method 'onViewClicked'");
        view2131297117 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_guideOrder, "method 'onViewClicked'");
        view2131297111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_carOrder, "method 'onViewClicked'");
        view2131297104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_collect, "method 'onViewClicked'");
        view2131297107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_phone, "method 'onViewClicked'");
        view2131297119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_helpOrder, "method 'onViewClicked'");
        view2131297113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_coupon, "method 'onViewClicked'");
        view2131297108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_cleaner, "method 'onViewClicked'");
        view2131297105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_about, "method 'onViewClicked'");
        view2131297103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_service, "method 'onViewClicked'");
        view2131297120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_shareRed, "method 'onViewClicked'");
        view2131297122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last listener; adding a clickable view means adding a field, a block like this and a
        // matching pair of lines in unbind.
        view = Utils.findRequiredView(source, R.id.my_createParty, "method 'onViewClicked'");
        view2131297110 = view;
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
        // A local copy lets the null check and the field clears work from a single read of the
        // target field.
        T target = this.target;
        // The last step of unbind nulls target, so any second call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the target's fields leaves the fragment holding none of these views once unbind
        // returns.
        target.myHead = null;
        target.myName = null;
        target.cleanerSize = null;
        target.myfragmentRefresh = null;
        target.my_lianTong = null;
        target.my_packageOrderRed = null;
        target.my_couponRed = null;

        // Each listener is removed before its field is nulled; the call needs the reference, so
        // swapping the two lines would throw a NullPointerException.
        view2131297112.setOnClickListener(null);
        view2131297112 = null;
        view2131297114.setOnClickListener(null);
        view2131297114 = null;
        view2131297124.setOnClickListener(null);
        view2131297124 = null;
        view2131297121.setOnClickListener(null);
        view2131297121 = null;
        view2131297123.setOnClickListener(null);
        view2131297123 = null;
        view2131297117.setOnClickListener(null);
        view2131297117 = null;
        view2131297111.setOnClickListener(null);
        view2131297111 = null;
        view2131297104.setOnClickListener(null);
        view2131297104 = null;
        view2131297107.setOnClickListener(null);
        view2131297107 = null;
        view2131297119.setOnClickListener(null);
        view2131297119 = null;
        view2131297113.setOnClickListener(null);
        view2131297113 = null;
        view2131297108.setOnClickListener(null);
        view2131297108 = null;
        view2131297105.setOnClickListener(null);
        view2131297105 = null;
        view2131297103.setOnClickListener(null);
        view2131297103 = null;
        view2131297120.setOnClickListener(null);
        view2131297120 = null;
        view2131297122.setOnClickListener(null);
        view2131297122 = null;
        view2131297110.setOnClickListener(null);
        view2131297110 = null;

        // Nulling target last is what makes a later unbind fail the check above.
        this.target = null;
    }
}
