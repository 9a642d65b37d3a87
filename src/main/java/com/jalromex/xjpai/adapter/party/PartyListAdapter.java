/*
 * Shows a list of PartyCardDto cards, with a footer row handled by BaseAdapter. Each card shows
 * cover, title, description, member count, spot name, price and an HTML specification. It has
 * separate tap targets: the card itself, a chat button, a join button and a reserve button.
 * Whether the chat or the join button shows depends on the card's inParty value, which the reserve
 * button also checks before opening the confirmation screen. The Context is taken from the parent
 * in onCreateViewHolder, so it is set before any bind runs.
 */
package com.jalromex.xjpai.adapter.party;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.WebViewPartyActivity;
import com.jalromex.xjpai.activity.message.ChatActivity;
import com.jalromex.xjpai.activity.party.PartyConfirmPakcageActivity;
import com.jalromex.xjpai.activity.party.PartyDetailsActivity;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.model.PartyCardDto;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.RoundImageView;

import java.util.List;

public class PartyListAdapter extends BaseAdapter {
    private static final String TAG = "PartyListAdapter";
    /**
     * Held as passed in and read on every bind, in dataCount and again inside the click handlers.
     */
    private List<PartyCardDto> dtos;
    /**
     * Not set by the constructor; it takes the parent's Context in onCreateViewHolder and is later
     * used for image loading and for starting activities.
     */
    private Context context;

    public PartyListAdapter(List<PartyCardDto> dtos) {
        this.dtos = dtos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // view type 2 is the footer
        if (viewType != 2) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partylist, null));
        } else {
            return getFooterView(parent.getContext());
        }
    }

    @Override
    public int dataCount() {
        // Reports the number of party cards to BaseAdapter.
        return dtos.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (isFooter(position)) {
            // Footer positions are handed to BaseAdapter's changStarus and never bound as cards.
            changStarus(holder);
        } else {

            Log.i(TAG, "position=" + position);
            ViewHolder viewHolder = (ViewHolder) holder;

            // A position beyond the list that is not the footer hides the row. For example, with 3
            // cards, position 3 falls to the else branch.
            if (position < dtos.size()) {
                viewHolder.view.setVisibility(View.VISIBLE);
                final PartyCardDto dto = dtos.get(position);
                ImageLoadUtil.displayImage(context, dto.getCover(), viewHolder.itemPartylistImg);
                viewHolder.itemPartylistName.setText(dto.getTitle());
                viewHolder.itemPartylistIntroduction.setText(dto.getDescription());

                // The whole card goes to the screen's item listener if it set one, else opens the
                // web detail page, passing id, tag, price and the spot and package ids as strings.
                viewHolder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A listener set by the screen takes over the tap, and the return skips
                        // opening the web page.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, position);
                            return;
                        }
                        Intent intent = new Intent(context, WebViewPartyActivity.class);
                        Bundle bundle = new Bundle();
                        // Every value goes in as a string under these exact keys, which the
                        // receiving activity must read by the same names.
                        bundle.putString("bannerId", dto.getId());
                        bundle.putString("bannerTag", dto.getTag());
                        bundle.putString("Price", dto.getPrice());
                        bundle.putString("ViewSpotId", dto.getViewSpotId());
                        bundle.putString("PackageId", dto.getPackageId());
                        bundle.putString("PackId", dto.getPackId());
                        Log.i(TAG, "ViewSpotId=" + dto.getViewSpotId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });

                // The header views show the cover and title again, this time loaded with Glide,
                // and the co-image fills the round avatar.
                Glide.with(context).load(dto.getCover()).into(viewHolder.party_title_iv);
                viewHolder.party_title_name.setText(dto.getTitle());
                Glide.with(context).load(dto.getCoImg()).into(viewHolder.party_list_riv);
                // The member count is followed by a fixed label, so a count of 5 reads "5人已加入".
                viewHolder.party_list_nubername.setText(dto.getNum() + "人已加入");
                viewHolder.party_list_scenic.setText(dto.getName());
                viewHolder.party_list_price.setText(dto.getPrice());
                // The specification is parsed as HTML, so its markup is rendered as formatting
                // instead of being shown as text.
                viewHolder.party_list_describe.setText(Html.fromHtml(dto.getSpecification()));

                viewHolder.party_list_group_tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "click:position=" + position + ",dto=" + String.valueOf(dto));
                        // Reads the card again from the list when the tap happens, using the
                        // position captured at bind time; this shadows the bound dto.
                        PartyCardDto dto = dtos.get(position);

                        Intent intent = new Intent(context, ChatActivity.class);
                        // ChatActivity receives the party's group id under the "userId" key,
                        // together with chatType 2 and the order number.
                        intent.putExtra("chatType", 2);
                        intent.putExtra("userId", dto.getGroupId());
                        intent.putExtra("orderNo",dto.getOrderNo());

                        context.startActivity(intent);
                    }
                });

                // When inParty is neither "yes" nor "no", neither branch runs, so both buttons
                // keep whatever visibility this holder last had.
                if ("yes".equals(dto.getInParty())) {// 已入群：显示聊天
                    viewHolder.party_list_group_tv1.setVisibility(View.VISIBLE);
                    viewHolder.party_list_group.setVisibility(View.GONE);
                } else if ("no".equals(dto.getInParty())) {// 未入群：显示申请加群
                    viewHolder.party_list_group_tv1.setVisibility(View.GONE);
                    viewHolder.party_list_group.setVisibility(View.VISIBLE);
                    viewHolder.party_list_group.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i(TAG + "2", "click:position2=" + position + ",dto=" + String.valueOf(dto));
                            PartyCardDto dto = dtos.get(position);

                            Intent intent = new Intent(context, PartyDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            // The group id goes in as a separate extra, and the whole card is
                            // serialized under "partyData"; putExtras merges both into the same
                            // intent.
                            intent.putExtra("groupId", dto.getGroupId());
                            bundle.putSerializable("partyData", dto);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }

                viewHolder.party_list_reserve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {   //点击预约逻辑:判断InParty是否为yes(是否加入群了)


                        // Reads the card when the tap happens, so the membership check below uses
                        // the list's current inParty value.
                        PartyCardDto dto = dtos.get(position);


                        // Only a card whose inParty is "yes" opens the confirmation screen; any
                        // other value, including null, shows the toast.
                        if("yes".equals(dto.getInParty())){

                            Intent  intent=new Intent(context, PartyConfirmPakcageActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putString("groupId",dto.getGroupId());//IM聊天群ID
                            bundle.putString("orderNo",dto.getOrderNo());//目前订单NO

                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }else {
                            Toast.makeText(context,"请先申请入群",Toast.LENGTH_LONG).show();
                        }
                    }
                });


            } else {
                // Removing the listener keeps a hidden, recycled row from still reacting to taps
                // with its old card.
                viewHolder.view.setVisibility(View.GONE);
                viewHolder.view.setOnClickListener(null);
            }
        }

    }


    /**
     * Holds the views of one card; ButterKnife fills the annotated fields through
     * PartyListAdapter$ViewHolder_ViewBinding, and view keeps the whole card for visibility and
     * card taps.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_partylist_join)
        ImageView itemPartyListJoin;
        @BindView(R.id.item_partylist_introduction)
        TextView itemPartylistIntroduction;
        @BindView(R.id.item_partylist_name)
        TextView itemPartylistName;
        @BindView(R.id.item_partylist_img)
        ImageView itemPartylistImg;
        View view;

        @BindView(R.id.party_title_iv)
        RoundImageView party_title_iv; //主题标题图
        @BindView(R.id.party_title_name)
        TextView party_title_name; //主题标题名称
        @BindView(R.id.party_name)
        TextView party_name;
        @BindView(R.id.party_list_nubername)
        TextView party_list_nubername; //加入派队人数

        @BindView(R.id.party_list_group)
        TextView party_list_group; //一键加群
        @BindView(R.id.party_list_riv)
        RoundImageView party_list_riv; //头像
        @BindView(R.id.party_list_scenic)
        TextView party_list_scenic; //景点
        @BindView(R.id.party_list_describe)
        TextView party_list_describe; //描述
        @BindView(R.id.party_list_price)
        TextView party_list_price; //价格

        @BindView(R.id.party_list_reserve)
        TextView party_list_reserve;//预约这次派队

        @BindView(R.id.party_list_group_tv1)
        TextView party_list_group_tv1;//聊天跳转按钮
        ViewHolder(View view) {
            super(view);
            this.view = view;
            // The annotated fields stay null until this call, so it must come before any bind
            // reads them.
            ButterKnife.bind(this, view);
        }
    }


}
