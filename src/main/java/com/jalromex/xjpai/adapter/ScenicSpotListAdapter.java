/*
 * Lists scenic spots in a RecyclerView, one row for each list element. onCreateViewHolder inflates
 * a row and records the parent's context. onBindViewHolder fills that row with the cover, the
 * name, the specification rendered from HTML, the default price, the capacity and the purchase
 * count, and wires a click handler. Clicks are reported through the onItemClickListener inherited
 * from BaseAdapter, when one is set.
 */
package com.jalromex.xjpai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.model.scenicspot.ScenicSpotListDto;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

/**
 * 景点列表适配器
 */
public class ScenicSpotListAdapter extends BaseAdapter {
    /**
     * Held by reference as given. It must be non-null because getItemCount and onBindViewHolder
     * read it without a check.
     */
    private List<ScenicSpotListDto>datas;
    /**
     * Null until onCreateViewHolder runs for the first time. onBindViewHolder depends on it for
     * image loading.
     */
    private Context mContext;

    public ScenicSpotListAdapter( List<ScenicSpotListDto>datas) {
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Inflating with no parent means the inflater drops the layout parameters on the root of
        // the item layout.
        return new ViewHolder(ViewGroup.inflate(mContext, R.layout.item_scenicspot_list, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        ScenicSpotListDto dto = datas.get(position);
        ImageLoadUtil.displayImage(mContext,dto.getCover(),viewHolder.hotScenicSpotImg);
        viewHolder.hotScenicSpotName.setText(dto.getName());
      // The specification is parsed as HTML, so its tags become styled text and are not shown
      // literally.
      viewHolder.hotScenicSpotCont.setText(Html.fromHtml(dto.getSpecification()));
        viewHolder.hotScenicSpotPrice.setText("¥"+dto.getDefaultPrice());
        // The capacity and the purchase count are shown after fixed labels. A maxNum of 20, for
        // example, shows as the capacity label followed by 20.
        viewHolder.hotScenicSpotMaxnum.setText("容纳人数:"+dto.getMaxNum());
        viewHolder.hotScenicSpotUsednum.setText("购买数量:"+dto.getUsedNum());
        // The click reports the position captured at this bind, together with the row view.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null){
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
        @BindView(R.id.hotScenicSpot_img)
        EaseImageView hotScenicSpotImg;
        @BindView(R.id.hotScenicSpot_name)
        TextView hotScenicSpotName;
        @BindView(R.id.hotScenicSpot_cont)
        TextView hotScenicSpotCont;
        @BindView(R.id.hotScenicSpot_price)
        TextView hotScenicSpotPrice;
        @BindView(R.id.hotScenicSpot_maxnum)
        TextView hotScenicSpotMaxnum;
        @BindView(R.id.hotScenicSpot_usednum)
        TextView hotScenicSpotUsednum;
        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, not dataCount.
        return datas.size();
    }
}
