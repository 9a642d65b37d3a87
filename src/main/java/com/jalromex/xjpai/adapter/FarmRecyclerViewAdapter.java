/*
 * Lists farm entries with a footer row, working with BaseAdapter's footer helpers.
 * onCreateViewHolder returns the footer holder for view type 2 and a farm row for every other
 * type. onBindViewHolder hands footer positions to changStarus and fills farm rows from
 * pageDtoList. dataCount reports how many farm entries there are. Tapping a row opens
 * FarmDetailsActivity with the farm id and the groupId given at construction.
 */
package com.jalromex.xjpai.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.farm.FarmDetailsActivity;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.model.scenicspot.FarmListDto;
import com.jalromex.xjpai.utils.BannerUtils;
import com.hyphenate.easeui.utils.ImageLoadUtil;

import java.util.List;

public class FarmRecyclerViewAdapter extends BaseAdapter {
    private final LayoutInflater mLayoutInflater;
    private List<FarmListDto> pageDtoList;
    private Context mContext;
    private String groupId;

    public FarmRecyclerViewAdapter(Context context, List<FarmListDto> pageDtoList, String groupId) {
        this.pageDtoList = pageDtoList;
        this.mContext = context;
        this.groupId=groupId;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The constructor's context is replaced by the RecyclerView's context, which later binds
        // and click intents then use.
        mContext = parent.getContext();
        // view type 2 is the footer
        if (viewType == 2) {
            return getFooterView(mContext);
        }
        return new NormalTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_farm, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Footer rows return early, before the cast below, because their holder is not a
        // NormalTextViewHolder.
        if (isFooter(position)) {
            changStarus(holder);
            return;
        }
        final NormalTextViewHolder viewHolder = (NormalTextViewHolder) holder;
        // Banner sizing is applied to the image view before the cover image is loaded into it.
        BannerUtils.setBannerThird(viewHolder.im_tuijian, mContext);
        ImageLoadUtil.displayImage(mContext,pageDtoList.get(position).getCover(),viewHolder.im_tuijian);
        viewHolder.tv_spotName.setText(pageDtoList.get(position).getNAME());
        viewHolder.tv_commentNum.setText("评价："+pageDtoList.get(position).getCommentNum());
        viewHolder.tv_distance.setText(pageDtoList.get(position).getDistance());
        // For example, a rate of 95 shows as "评价率：95%".
        viewHolder.tv_rate.setText("评价率："+pageDtoList.get(position).getRate()+"%");
        // For example, restNum 3 and maxNum 10 show as "容量：3/10".
        viewHolder.tv_capacity.setText("容量："+pageDtoList.get(position).getRestNum()+"/"+pageDtoList.get(position).getMaxNum());
        // A new listener replaces the old one on each bind. pageDtoList is read when the row is
        // clicked, so the id comes from whatever list is current at that moment.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FarmDetailsActivity.class);
                intent.putExtra("farmID",pageDtoList.get(position).getId());
                intent.putExtra("groupId",groupId);
                mContext.startActivity(intent);
            }
        });
    }

    public void setList(List<FarmListDto> data) {
        // The caller's list is stored as given. notifyDataSetChanged then rebinds every visible
        // row, footer included.
        this.pageDtoList = data;
        notifyDataSetChanged();
    }
    @Override
    public int dataCount() {
        // Counts only the farm entries; pageDtoList must be non-null.
        return pageDtoList.size();
    }

    /**
     * Looks up the child views once, so binding does not repeat the findViewById calls.
     */
    public static class NormalTextViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView im_tuijian;
        TextView tv_spotName;
        TextView tv_distance;
        TextView tv_commentNum;
        TextView tv_rate;
        TextView tv_capacity;

        NormalTextViewHolder(View view) {
            super(view);
            this.view=view;
            im_tuijian = (ImageView) view.findViewById(R.id.im_tuijian);
            tv_spotName = (TextView) view.findViewById(R.id.tv_spotName);
            tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            tv_commentNum = (TextView) view.findViewById(R.id.tv_commentNum);
            tv_rate = (TextView) view.findViewById(R.id.tv_rate);
            tv_capacity = (TextView) view.findViewById(R.id.tv_capacity);
        }
    }
}
