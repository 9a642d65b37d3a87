/*
 * Shows Baidu map place-detail results in a RecyclerView, one row per result with its name and
 * address. Rows whose result is a bus line or a subway line, or has no location, are hidden rather
 * than removed. Positions therefore still match indexes in the list and the index passed to the
 * click listener inherited from BaseAdapter.
 */
package com.jalromex.xjpai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BaseAdapter;

import java.util.ArrayList;

/**
 * 百度搜索地址列表适配器
 */
public class AddressListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<PoiDetailResult> list;


    public AddressListAdapter(Context context, ArrayList<PoiDetailResult> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int dataCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.address_item, parent, false);
        return new AddressViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A position beyond the list leaves the holder exactly as it was last bound.
        if (position < list.size()) {
            final PoiDetailResult item = list.get(position);
            AddressViewHolder itemHolder = (AddressViewHolder) holder;
            // The type is compared with the enum constant's name, so only those exact strings are
            // skipped. The early return leaves a recycled holder's earlier text and click listener
            // in place.
            if (PoiInfo.POITYPE.BUS_LINE.name().equals(item.type) || PoiInfo.POITYPE.SUBWAY_LINE.name().equals(item.type) || item.location == null) {
                itemHolder.itemView.setVisibility(View.GONE);
                return;
            }
            // Visibility is reset because a recycled holder may have been hidden for an earlier
            // item.
            itemHolder.itemView.setVisibility(View.VISIBLE);

            itemHolder.address_item_name.setText(item.name);
            itemHolder.address_item_address.setText(item.address);

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // Reports the position captured at bind time, which is the item's index in
                        // list.
                        onItemClickListener.onItemClick(view, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {

        TextView address_item_name, address_item_address;

        public AddressViewHolder(View itemView) {
            super(itemView);
            address_item_name = (TextView) itemView.findViewById(R.id.address_item_name);
            address_item_address = (TextView) itemView.findViewById(R.id.address_item_address);
        }
    }
}
