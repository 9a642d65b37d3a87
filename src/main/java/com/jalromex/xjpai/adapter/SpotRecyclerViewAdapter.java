/*
 * Renders package entries as RecyclerView rows and opens ScenicSpotDetailActivity for the tapped
 * row. The context and a group id are taken up front, the inflater is created once, and views are
 * found by id in the holder's constructor. setList replaces the whole list and asks for a full
 * redraw. A click sends the package id as a string together with the group id.
 */
package com.jalromex.xjpai.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.scenicspot.ScenicSpotDetailActivity;
import com.jalromex.xjpai.model.scenicspot.PackageListDto;
import com.jalromex.xjpai.utils.BannerUtils;
import com.hyphenate.easeui.utils.ImageLoadUtil;

import java.util.List;

public class SpotRecyclerViewAdapter extends RecyclerView.Adapter<SpotRecyclerViewAdapter.NormalTextViewHolder> {

    /**
     * setList replaces the whole list. getItemCount and onBindViewHolder read whichever list is
     * current, so it must not be null.
     */
    private List<PackageListDto> datas;
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * Fixed at construction and sent unchanged with every click.
     */
    private String groupId;

    public SpotRecyclerViewAdapter(Context mContext, List<PackageListDto> datas, String groupId) {
        this.datas = datas;
        this.mContext = mContext;
        this.groupId = groupId;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public static class NormalTextViewHolder extends RecyclerView.ViewHolder {

        TextView tv_marketPrice;
        View view;
        ImageView im_tuijian;
        TextView tv_commentNum;
        TextView tv_rate;
        TextView tv_spotName;
        TextView tv_price;

        /**
         * Each view is looked up once per holder. An id missing from the layout leaves its field
         * null, and that only fails later, when the row is bound.
         */
        NormalTextViewHolder(View view) {
            super(view);
            this.view = view;
            im_tuijian = (ImageView) view.findViewById(R.id.im_tuijian);
            tv_commentNum = (TextView) view.findViewById(R.id.tv_commentNum);
            tv_rate = (TextView) view.findViewById(R.id.tv_rate);
            tv_spotName = (TextView) view.findViewById(R.id.tv_spotName);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_marketPrice = (TextView) view.findViewById(R.id.tv_marketPrice);

        }
    }

    @Override
    public NormalTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached to it, so the row gets layout parameters
        // from the parent and RecyclerView attaches it itself.
        return new NormalTextViewHolder(mLayoutInflater.inflate(R.layout.item_scenicspot_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final NormalTextViewHolder holder, final int position) {
        // The banner helper runs on the image view first, and then the cover is loaded into that
        // same view.
        BannerUtils.setBannerThird(holder.im_tuijian, mContext);
        ImageLoadUtil.displayImage(mContext, datas.get(position).getCover(), holder.im_tuijian);
        holder.tv_commentNum.setText("评价：" + datas.get(position).getCommentNum());
        // A percent sign follows the rate, so a rate of 95 shows as the rate label and then 95%.
        holder.tv_rate.setText("好评率：" + datas.get(position).getRate() + "%");
        holder.tv_price.setText("￥" + datas.get(position).getPrice());
        // Strike-through is set on the market price's paint, so it appears crossed out beside the
        // current price.
        holder.tv_marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_marketPrice.setText("￥" + datas.get(position).getMarketPrice());
        holder.tv_spotName.setText(datas.get(position).getName());
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ScenicSpotDetailActivity.class);
                // String.valueOf makes the extra a String whatever type getId returns, so the
                // detail screen must read packageId as a string.
                intent.putExtra("packageId", String.valueOf(datas.get(position).getId()));
                intent.putExtra("groupId", groupId);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Keeps the passed list by reference, and notifyDataSetChanged rebinds every visible row.
     */
    public void setList(List<PackageListDto> dto){
        this.datas=dto;
        notifyDataSetChanged();

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }
}
