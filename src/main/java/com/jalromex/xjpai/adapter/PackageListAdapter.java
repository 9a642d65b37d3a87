/*
 * Shows package entries in a RecyclerView, one row for each element of the list given to the
 * constructor. onCreateViewHolder inflates a row and captures the parent's context.
 * onBindViewHolder copies the element's cover, name, prices and rating into that row's views and
 * sets a click handler. getItemCount reports the list size. Clicks go to the onItemClickListener
 * inherited from BaseAdapter, and only when one is set.
 */
package com.jalromex.xjpai.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.model.scenicspot.PackageDetailDtos;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

/**
 * 套餐列表适配器
 */
public class PackageListAdapter extends BaseAdapter {
    /**
     * Kept by reference as passed in. getItemCount and onBindViewHolder read it directly, so it
     * must not be null.
     */
    private List<PackageDetailDtos> datas;
    /**
     * Assigned in onCreateViewHolder, so it stays null until the first row has been created.
     * onBindViewHolder then uses it to load images.
     */
    private Context mContext;

    public PackageListAdapter(List<PackageDetailDtos> datas) {
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // The row is inflated with no parent, so the inflater does not apply the layout parameters
        // that the item XML sets on its root.
        return new ViewHolder(ViewGroup.inflate(mContext, R.layout.item_package_list, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        PackageDetailDtos dtos = datas.get(position);
        ImageLoadUtil.displayImage(mContext, dtos.getCover(), viewHolder.packageListImg);
        viewHolder.packageListName.setText(dtos.getName());
        // The current price has a space after the yuan sign and the market price does not. For
        // example, a price of 88 shows as "￥ 88".
        viewHolder.packageListPrice.setText("￥ " + dtos.getPrice());
        viewHolder.packageListScore.setText("评分：" + dtos.getRate());
        viewHolder.packagelistOriginalPrice.setText("￥" + dtos.getMarketPrice());
        // Sets strike-through on the market price's paint, so the original price appears crossed
        // out next to the current one.
        viewHolder.packagelistOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The listener keeps the position of this bind and passes it, with the row view, to
        // onItemClickListener.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(viewHolder.view, position);
                }
            }
        });
    }

    @Override
    public int dataCount() {
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        @BindView(R.id.packageList_img)
        EaseImageView packageListImg;
        @BindView(R.id.packageList_name)
        TextView packageListName;
        @BindView(R.id.packageList_price)
        TextView packageListPrice;
        @BindView(R.id.packageList_distance)
        TextView packageListDistance;
        @BindView(R.id.packageList_score)
        TextView packageListScore;
        @BindView(R.id.packageList_originalPrice)
        TextView packagelistOriginalPrice;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from the list size, not from dataCount.
        return datas.size();
    }
}
