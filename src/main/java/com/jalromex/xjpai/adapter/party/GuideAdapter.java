/*
 * Lists guides in a RecyclerView built on BaseAdapter, which supplies the footer helpers and the
 * item click listener. Each data row shows the avatar, name, price and at most one medal chosen
 * from the grade text. A tap on the appointment view is passed with the row position to
 * onItemClickListener, so the screen that sets that listener decides what happens.
 */
package com.jalromex.xjpai.adapter.party;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.model.party.GuideDto;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

/**
 * 描述：导游的适配器
 */
public class GuideAdapter extends BaseAdapter {
    /**
     * Must not be null, since dataCount calls size on it directly.
     */
    private List<GuideDto> guideDtos;

    public GuideAdapter(List<GuideDto> guideDtos) {
        this.guideDtos = guideDtos;
    }

    @Override
    public int dataCount() {
        return guideDtos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // view type 2 is the footer
        if (viewType == 2) {
            // View type 2 gets the footer holder; every other type gets a guide row.
            return getFooterView(parent.getContext());

        }
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_guide, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (isFooter(position)) {
            changStarus(holder);
        } else {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Here position indexes the data list directly; footer positions took the other
            // branch.
            GuideDto guideDto = guideDtos.get(position);
            ImageLoadUtil.displayImage(mContext, guideDto.getAvatar(), viewHolder.guidePortrait);
            viewHolder.guideName.setText(guideDto.getName());
            viewHolder.guidePrice.setText("￥" + guideDto.getPrice());
            // All medals are hidden first, so a recycled row that showed a medal is cleared when
            // this guide's grade is empty or matches none.
            viewHolder.guideGoldMedal.setVisibility(View.GONE);
            viewHolder.guideSilverMedal.setVisibility(View.GONE);
            viewHolder.guideBronzeMedal.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(guideDto.getGrade())) {
                // Checked in the order gold, silver, bronze: a grade containing both 金 and 银 shows
                // only the gold medal.
                if (guideDto.getGrade().contains("金")) {
                    viewHolder.guideGoldMedal.setVisibility(View.VISIBLE);
                    viewHolder.guideSilverMedal.setVisibility(View.GONE);
                    viewHolder.guideBronzeMedal.setVisibility(View.GONE);
                } else if (guideDto.getGrade().contains("银")) {
                    viewHolder.guideGoldMedal.setVisibility(View.GONE);
                    viewHolder.guideSilverMedal.setVisibility(View.VISIBLE);
                    viewHolder.guideBronzeMedal.setVisibility(View.GONE);
                } else if (guideDto.getGrade().contains("铜")) {
                    viewHolder.guideGoldMedal.setVisibility(View.GONE);
                    viewHolder.guideSilverMedal.setVisibility(View.GONE);
                    viewHolder.guideBronzeMedal.setVisibility(View.VISIBLE);
                }
            }
            // Listener replaced on every bind with the position captured now; with no listener set
            // the tap does nothing.
            viewHolder.guideAppointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(viewHolder.guideAppointment, position);
                    }
                }
            });
        }
    }

    /**
     * Static holder; ButterKnife.bind fills the annotated fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        @BindView(R.id.guide_portrait)
        EaseImageView guidePortrait;
        @BindView(R.id.guide_name)
        TextView guideName;
        @BindView(R.id.guide_price)
        TextView guidePrice;
        @BindView(R.id.guide_appointment)
        TextView guideAppointment;
        @BindView(R.id.guide_goldMedal)
        TextView guideGoldMedal;
        @BindView(R.id.guide_silverMedal)
        TextView guideSilverMedal;
        @BindView(R.id.guide_bronzeMedal)
        TextView guideBronzeMedal;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
