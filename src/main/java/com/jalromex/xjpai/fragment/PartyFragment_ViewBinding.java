/*
 * Binds a PartyFragment's view fields and click handlers to the views in its layout, and clears
 * them again. The constructor finds each required view under source by id, casts it to the field's
 * type and stores it on the target. The right_left and party_search views both pass debounced
 * clicks to target.onViewClicked. unbind undoes all of this: it nulls each bound field, removes
 * both click listeners and drops the target, so a second call throws IllegalStateException.
 */
package com.jalromex.xjpai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class PartyFragment_ViewBinding<T extends PartyFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners. party_search has no field on the target,
     * so this reference is the only handle to it.
     */
    private View rightLeftView;
    private View partySearchView;

    @UiThread
    public PartyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.partyBg = Utils.findRequiredViewAsType(source, R.id.party_bg, "field 'partyBg'", ImageView.class);
        target.party_bgRl = Utils.findRequiredViewAsType(source, R.id.party_bgRl, "field 'party_bgRl'", FrameLayout.class);
        target.party_bgTwoRl = Utils.findRequiredViewAsType(source, R.id.party_bgTwoRl, "field 'party_bgTwoRl'", FrameLayout.class);
        target.failureRoot = Utils.findRequiredViewAsType(source, R.id.failure_root, "field 'failureRoot'", RelativeLayout.class);
        target.noDataRoot = Utils.findRequiredViewAsType(source, R.id.nodata_root, "field 'noDataRoot'", RelativeLayout.class);
        target.partyPicker = Utils.findRequiredViewAsType(source, R.id.party_picker, "field 'partyPicker'", DiscreteScrollView.class);
        target.relativeBg = Utils.findRequiredViewAsType(source, R.id.party_relative_bg, "field 'relativeBg'", RelativeLayout.class);
        target.party_img = Utils.findRequiredViewAsType(source, R.id.party_img, "field 'party_img'", ImageView.class);
        View view;
        // right_left is both a field and a click source, so it is looked up once as a plain View,
        // cast for the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.right_left, "field 'right_left' and method 'onViewClicked'");
        target.right_left = Utils.castView(view, R.id.right_left, "field 'right_left'", TextView.class);
        rightLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only the click handler is bound here, so the view is never cast.
        view = Utils.findRequiredView(source, R.id.party_search, "method 'onViewClicked'");
        partySearchView = view;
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
        // A null target means unbind has already run, and the listener views below are already
        // null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerView = null;
        target.partyBg = null;
        target.party_bgRl = null;
        target.party_bgTwoRl = null;
        target.failureRoot = null;
        target.noDataRoot = null;
        target.partyPicker = null;
        target.relativeBg = null;
        target.party_img = null;
        target.right_left = null;

        // Removing the listeners stops a late click from reaching a fragment whose fields are now
        // null.
        rightLeftView.setOnClickListener(null);
        rightLeftView = null;
        partySearchView.setOnClickListener(null);
        partySearchView = null;

        this.target = null;
    }
}
