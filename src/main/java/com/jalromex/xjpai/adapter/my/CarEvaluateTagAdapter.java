/*
 * RecyclerView adapter that shows each SaleAttributeVo name in a TextView whose selected state
 * mirrors isSelect. A tap flips the flag on the object itself, so the caller reads the choices
 * back from the same list it passed in.
 */
package com.jalromex.xjpai.adapter.my;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.dialog.SaleAttributeVo;

import java.util.List;

/**
 * The tags of a ride evaluation; a tap selects or deselects a tag (SaleAttributeVo.isSelect).
 */
public class CarEvaluateTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<SaleAttributeVo> tags;

    public CarEvaluateTagAdapter(List<SaleAttributeVo> tags) {
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car_evaluate_tag, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SaleAttributeVo tag = tags.get(position);
        final TextView view = (TextView) holder.itemView;
        view.setText(tag.getName());
        view.setSelected(tag.isSelect());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is flipped first and the view follows it, so a rebind after scrolling
                // shows the same state; for example, tapping an unselected tag sets isSelect to
                // true and then selects the view.
                tag.setSelect(!tag.isSelect());
                view.setSelected(tag.isSelect());
            }
        });
    }
}
