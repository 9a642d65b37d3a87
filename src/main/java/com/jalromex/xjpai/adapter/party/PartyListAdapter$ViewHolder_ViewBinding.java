/*
 * Binds PartyListAdapter.ViewHolder to its layout. The constructor looks up 15 views by id in the
 * row's source view and stores each one in the matching holder field. unbind sets those same
 * fields back to null and drops the holder, and a second call to unbind throws.
 */
package com.jalromex.xjpai.adapter.party;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.RoundImageView;

/**
 * The type parameter lets this binding serve any subclass of the holder.
 */
public class PartyListAdapter$ViewHolder_ViewBinding<T extends PartyListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PartyListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class, and the quoted field name goes into that error message.
    target.itemPartylistImg = Utils.findRequiredViewAsType(source, R.id.item_partylist_img, "field 'itemPartylistImg'", ImageView.class);
    target.itemPartylistName = Utils.findRequiredViewAsType(source, R.id.item_partylist_name, "field 'itemPartylistName'", TextView.class);
    target.itemPartylistIntroduction = Utils.findRequiredViewAsType(source, R.id.item_partylist_introduction, "field 'itemPartylistIntroduction'", TextView.class);
    target.itemPartyListJoin = Utils.findRequiredViewAsType(source, R.id.item_partylist_join, "field 'itemPartyListJoin'", ImageView.class);
    // The title and avatar images are easeui RoundImageView instances, so both the layout and the
    // fields must use that type.
    target.party_title_iv = Utils.findRequiredViewAsType(source, R.id.party_title_iv, "field 'party_title_iv'", RoundImageView.class);
    target.party_title_name = Utils.findRequiredViewAsType(source, R.id.party_title_name, "field 'party_title_name'", TextView.class);
    target.party_name = Utils.findRequiredViewAsType(source, R.id.party_name, "field 'party_name'", TextView.class);
    target.party_list_nubername = Utils.findRequiredViewAsType(source, R.id.party_list_nubername, "field 'party_list_nubername'", TextView.class);
    target.party_list_group = Utils.findRequiredViewAsType(source, R.id.party_list_group, "field 'party_list_group'", TextView.class);
    target.party_list_riv = Utils.findRequiredViewAsType(source, R.id.party_list_riv, "field 'party_list_riv'", RoundImageView.class);
    target.party_list_scenic = Utils.findRequiredViewAsType(source, R.id.party_list_scenic, "field 'party_list_scenic'", TextView.class);
    target.party_list_describe = Utils.findRequiredViewAsType(source, R.id.party_list_describe, "field 'party_list_describe'", TextView.class);
    target.party_list_price = Utils.findRequiredViewAsType(source, R.id.party_list_price, "field 'party_list_price'", TextView.class);
    target.party_list_reserve = Utils.findRequiredViewAsType(source, R.id.party_list_reserve, "field 'party_list_reserve'", TextView.class);
    target.party_list_group_tv1 = Utils.findRequiredViewAsType(source, R.id.party_list_group_tv1, "field 'party_list_group_tv1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Having no target means unbind already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemPartylistImg = null;
    target.itemPartylistName = null;
    target.itemPartylistIntroduction = null;
    target.itemPartyListJoin = null;
    target.party_title_iv = null;
    target.party_title_name = null;
    target.party_name = null;
    target.party_list_nubername = null;
    target.party_list_group = null;
    target.party_list_riv = null;
    target.party_list_scenic = null;
    target.party_list_describe = null;
    target.party_list_price = null;
    target.party_list_reserve = null;
    target.party_list_group_tv1 = null;

    // Clearing the target releases the holder and arms the guard above against a second call.
    this.target = null;
  }
}
