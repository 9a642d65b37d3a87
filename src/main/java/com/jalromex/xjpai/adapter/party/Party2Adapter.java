/*
 * Shows party banner cards in a RecyclerView, one card per BannerListDto. Each card loads its
 * image with Glide and has three tap targets. The image opens NewWebViewActivity with the banner's
 * id, target id, tag, price and link plus the whole item. The category area opens
 * PartyListActivity, and the more-activities text opens ActivityMoreActivity, each with only the
 * item. All three activities are started from the context passed to the constructor.
 */
package com.jalromex.xjpai.adapter.party;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.NewWebViewActivity;
import com.jalromex.xjpai.activity.PartyListActivity;
import com.jalromex.xjpai.activity.party.ActivityMoreActivity;
import com.jalromex.xjpai.model.scenicspot.BannerListDto;

import java.util.List;

public class Party2Adapter extends RecyclerView.Adapter<Party2Adapter.ViewHolder> {
    /**
     * Context from the constructor, used for every startActivity call in this adapter.
     */
    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_party_card_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // List order is card order, so position indexes data directly.
        final BannerListDto item = data.get(position);
        // Glide is tied to the card view's own context, not mContext.
        Glide.with(holder.itemView.getContext()).load(item.getImage()).into(holder.image);
        holder.eventsName.setText(item.getTitle());
        holder.describe.setText(item.getContent());
        // The price string is shown after a ¥ sign, for example "128" displays as ¥128.
        holder.price.setText("¥" + item.getPrice());
        holder.partyName.setText(item.getTagName());
        // Listeners are replaced at every bind so that a recycled card opens the item it now
        // shows.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(mContext, NewWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("bannerId", item.getId());
                bundle.putString("toid", item.getToId());
                bundle.putString("bannerTag", item.getTag());
                bundle.putString("Price", item.getPrice());
                bundle.putString("LinkUrl", item.getLinkUrl());
                // The whole item goes under "data" alongside the separate string extras.
                bundle.putSerializable("data", item);
                intent1.putExtras(bundle);
                mContext.startActivity(intent1);
            }
        });
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the position and item before the null check.
                Log.d("partyAdapter", "onClick: position=" + position + ",bannerListDto=" + item.toString());
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", item);
                    Intent intent = new Intent(mContext, PartyListActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
        // Same pattern as the category tap, but the item goes to ActivityMoreActivity.
        holder.activityMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", item);
                    Intent intent = new Intent(mContext, ActivityMoreActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    /**
     * Must not be null: both onBindViewHolder and getItemCount read it directly.
     */
    private List<BannerListDto> data;

    public Party2Adapter(List<BannerListDto> data, Context context) {
        this.data = data;
        mContext = context;
    }

    /**
     * Views are found by id once when the holder is created and reused on later binds.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView eventsName;
        private TextView describe;
        private TextView price;
        private TextView partyName;
        /**
         * Category area that opens PartyListActivity.
         */
        private RelativeLayout more;
        private LinearLayout head;
        /**
         * Text that opens ActivityMoreActivity.
         */
        private TextView activityMore;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_party_son_iv);
            eventsName = view.findViewById(R.id.item_party_son_title);
            describe = view.findViewById(R.id.item_party_son_describe);
            price = view.findViewById(R.id.item_party_son_money);
            partyName = view.findViewById(R.id.item_paty_category);
            more = view.findViewById(R.id.item_party_rl);
            head = view.findViewById(R.id.item_party_son_head);
            activityMore = view.findViewById(R.id.item_activity_more);
        }
    }

    @Override
    public int getItemCount() {
        // One card per list entry, with no header or footer rows.
        return data.size();
    }
}
