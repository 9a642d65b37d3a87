/*
 * Binds a list of BannerListDto items to cards inflated from item_party_home. Each bind loads the
 * item's image with Glide and fills in its title, content, price and tag. Taps are routed by view:
 * the main image opens WebViewActivity with the item's id, while the tag text and the second image
 * both open PartyListActivity with the whole item. The list and the Context come from the
 * constructor and are read on every bind and count.
 */
package com.jalromex.xjpai.adapter.party;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.PartyListActivity;
import com.jalromex.xjpai.activity.scenicspot.WebViewActivity;
import com.jalromex.xjpai.model.scenicspot.BannerListDto;

import java.util.List;

public class PartyAdapter extends RecyclerView.Adapter{
    private final Context mContext;
    /**
     * The caller's list is kept as given, not copied, so it is the source of every row and of the
     * item count.
     */
    private final List<BannerListDto> response;
    /**
     * A shared field that is overwritten on every bind, so after a scroll it holds whichever row
     * was bound last; this is why the listeners capture the local item instead.
     */
    BannerListDto listDto;

    public PartyAdapter(List<BannerListDto> response, Context context) {

        this.response=response;
        this.mContext=context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // but leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_party_home, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a MyHolder for every view type.
        MyHolder holder1 = (MyHolder) holder;
        if (response.size()>0&&response!=null){
            listDto = response.get(position);
            // each row's listeners keep their own item
            final BannerListDto item = listDto;
                Glide.with(mContext).load(listDto.getImage()).into(holder1.item_party_son_iv);
                holder1.item_party_son_title.setText(listDto.getTitle());
                holder1.item_party_son_describe.setText(listDto.getContent());
                // The price is shown behind a yuan sign, so a price of 99 reads "¥99".
                holder1.item_party_son_money.setText("¥"+(listDto.getPrice()));
                holder1.item_paty_category.setText(listDto.getTag());
                // Tapping the image sends only the item's id, under "bannerId", to the web page.
                holder1.item_party_son_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("bannerId",item.getId());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                // Tapping the tag passes the whole item, serialized under "data", to
                // PartyListActivity.
                holder1.item_paty_category.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(item!=null){
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("data",item);
                            Intent  intent=new Intent(mContext, PartyListActivity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }
                });
                // The second image does the same as the tag: it opens PartyListActivity with the
                // same "data" extra.
                holder1.item_party_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(item!=null){
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("data",item);
                            Intent  intent=new Intent(mContext, PartyListActivity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows.
        return response==null?0:response.size();
    }

    /**
     * Looks up the six views once, when the holder is created, so binding a recycled row needs no
     * further searches.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        ImageView item_party_son_iv, item_party_iv;
        TextView item_party_son_title, item_party_son_describe, item_party_son_money;
        TextView item_paty_category;
        public MyHolder(View itemView) {
            super(itemView);
            item_party_son_iv = (ImageView) itemView.findViewById(R.id.item_party_son_iv);
            item_party_son_title = (TextView) itemView.findViewById(R.id.item_party_son_title);
            item_party_son_describe = (TextView) itemView.findViewById(R.id.item_party_son_describe);
            item_party_son_money = (TextView) itemView.findViewById(R.id.item_party_son_money);
            item_paty_category = (TextView) itemView.findViewById(R.id.item_paty_category);
            item_party_iv = (ImageView) itemView.findViewById(R.id.item_party_iv);
        }
    }
}
