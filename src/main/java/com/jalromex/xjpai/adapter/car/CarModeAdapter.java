/*
 * Shows one row per SeatListDto with the seat count followed by "人车座", and passes taps to the
 * listener inherited from BaseAdapter. It overrides BaseAdapter's item count and view type, so no
 * footer row is added and every position is TYPE_ITEM.
 */
package com.jalromex.xjpai.adapter.car;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.model.constant.SeatListDto;

import java.util.List;

/**
 * The car models of the rental screen, one "N人车座" row per seat count, without a footer.
 */
public class CarModeAdapter extends BaseAdapter {
    private final List<SeatListDto> seats;

    public CarModeAdapter(List<SeatListDto> seats) {
        this.seats = seats;
    }

    /**
     * Replaces BaseAdapter's dataCount() + 1, so the row count equals the list size; for example,
     * three seat options give three rows and no footer.
     */
    @Override
    public int getItemCount() {
        return seats.size();
    }

    /**
     * Always TYPE_ITEM, so BaseAdapter's isFooter check never applies here.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car_mode, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(seats.get(position).getSeat() + "人车座");
        // The position is read when the click happens, not when the row is bound, so a row that
        // moved after binding reports its current index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }
}
