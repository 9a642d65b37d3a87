/*
 * Connects PartyListActivity's view fields to the views of a layout. The constructor looks up each
 * bound id in the source view, checks its type and assigns it to the target's field, and unbind
 * nulls those fields again. ButterKnife's findRequiredViewAsType throws when an id is missing or
 * the view has another type, naming the field in its message.
 */
package com.jalromex.xjpai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.crazysunj.cardslideview.CardViewPager;
import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.youth.banner.Banner;

import org.angmarch.views.NiceSpinner;

/**
 * Binds views into a PartyListActivity or a subclass. target is kept so that unbind can clear the
 * same fields.
 */
public class PartyListActivity_ViewBinding<T extends PartyListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PartyListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Thirteen lookups, one for each @BindView field in PartyListActivity, so a layout lacking any
    // of these ids fails at binding time rather than later.
    target.partyListTitle = Utils.findRequiredViewAsType(source, R.id.partyList_title, "field 'partyListTitle'", EaseTitleBar.class);
    target.partyListRv = Utils.findRequiredViewAsType(source, R.id.partyList_rv, "field 'partyListRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.partyList_viewpager, "field 'viewpager'", CardViewPager.class);
    target.party_comprehensive = Utils.findRequiredViewAsType(source, R.id.party_comprehensive, "field 'party_comprehensive'", TextView.class);
    target.flexible_price = Utils.findRequiredViewAsType(source, R.id.flexible_price, "field 'flexible_price'", TextView.class);
    target.party_banner = Utils.findRequiredViewAsType(source, R.id.party_banner, "field 'party_banner'", Banner.class);
    target.party_iv_lower = Utils.findRequiredViewAsType(source, R.id.party_iv_lower, "field 'party_iv_lower'", ImageView.class);
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", NiceSpinner.class);
    target.party_return_iv = Utils.findRequiredViewAsType(source, R.id.party_return_iv, "field 'party_return_iv'", ImageView.class);
    target.partyNameTitle = Utils.findRequiredViewAsType(source, R.id.party_name_title, "field 'partyNameTitle'", TextView.class);
    target.partySearch = Utils.findRequiredViewAsType(source, R.id.party_search, "field 'partySearch'", ImageView.class);
    target.partyCreate = Utils.findRequiredViewAsType(source, R.id.party_create, "field 'partyCreate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases every view reference so the activity no longer holds on to the layout's views after
    // unbinding.
    target.partyListTitle = null;
    target.partyListRv = null;
    target.refreshLayout = null;
    target.viewpager = null;
    target.party_comprehensive = null;
    target.flexible_price = null;
    target.party_banner = null;
    target.party_iv_lower = null;
    target.niceSpinner = null;
    target.party_return_iv = null;
    target.partyNameTitle = null;
    target.partySearch = null;
    target.partyCreate = null;

    // Clearing target last makes any further unbind call fail at the check above.
    this.target = null;
  }
}
