/*
 * Shows guide orders in a RecyclerView, writing each GuideOrderDto into a row and passing the
 * row's type label and the order to its OrderBtn together with the help flag. Footer positions go
 * through the inherited isFooter, getFooterView and changStarus. Tapping any order row opens the
 * guide order details screen with isHelp and the order number in a Bundle.
 */
package com.jalromex.xjpai.adapter.my;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.my.order.OrderGuideDetailsActivity;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.model.my.GuideOrderDto;
import com.jalromex.xjpai.widget.OrderBtn;

import java.util.List;

/**
 * 导游订单
 */
public class GuideOrderAdapter extends BaseAdapter {

    private static final String TAG = "OrderAdapter";

    private List<GuideOrderDto> packageOrderDtos;
    /**
     * Sent to each OrderBtn and to the details screen; setHelp does not redraw, so set it before
     * binding.
     */
    private boolean isHelp = false;

    public GuideOrderAdapter(List<GuideOrderDto> packageOrderDtos) {
        this.packageOrderDtos = packageOrderDtos;
    }

    public void setHelp(boolean help) {
        isHelp = help;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context in the inherited mContext before returning any holder.
        mContext = parent.getContext();
        // 2 is the footer view type
        if (viewType == 2) {
            return getFooterView(parent.getContext());
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_guide_order, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Created on every bind but filled only inside the click listener.
        final Bundle bundle = new Bundle();
        if (isFooter(position)) {
            changStarus(holder);
        } else {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Skips binding when the position falls outside the order list.
            if (viewHolder != null && packageOrderDtos != null && packageOrderDtos.size() > position) {
                final GuideOrderDto orderDto = packageOrderDtos.get(position);
                viewHolder.guideOrderIdentifier.setText(orderDto.getOrderNo());
                // The name line shows the guide, and the start line uses getAddress rather than a
                // start-address field.
                viewHolder.guideOrderName.setText(orderDto.getGuide());
                viewHolder.guideOrderMoney.setText("￥" + orderDto.getOrderTotal());
                viewHolder.guideOrderStartAdd.setText("出发地:" + orderDto.getAddress());
                viewHolder.guideOrderEndAdd.setText("目的地:" + orderDto.getEndAddr());
                viewHolder.guideOrderTime.setText(orderDto.getStartTime());
                viewHolder.guideOrderBtn.setTextView(viewHolder.guideOrderType);
                // Unlike CarOrderAdapter, this button is given no activity, only the type label
                // view, the order and isHelp.
                viewHolder.guideOrderBtn.setData(orderDto, isHelp);
                viewHolder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bundle.putBoolean("isHelp", isHelp);
                        bundle.putString("orderNo", orderDto.getOrderNo());
                        // Every tapped row opens the same details screen whatever its status.
                        startActivity(bundle, OrderGuideDetailsActivity.class);
                    }
                });

            }
        }
    }

    @Override
    public int dataCount() {
        // Only orders are counted; 0 when the list is null.
        return packageOrderDtos != null ? packageOrderDtos.size() : 0;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; its fields are
     * filled by ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.guideOrder_identifier)
        TextView guideOrderIdentifier;
        @BindView(R.id.guideOrder_type)
        TextView guideOrderType;
        @BindView(R.id.guideOrder_name)
        TextView guideOrderName;
        @BindView(R.id.guideOrder_startAdd)
        TextView guideOrderStartAdd;
        @BindView(R.id.guideOrder_endAdd)
        TextView guideOrderEndAdd;
        @BindView(R.id.guideOrder_time)
        TextView guideOrderTime;
        @BindView(R.id.guideOrder_money)
        TextView guideOrderMoney;
        @BindView(R.id.guideOrder_btn)
        OrderBtn guideOrderBtn;
        View view;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

}
