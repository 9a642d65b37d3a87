/*
 * Lists car orders in a RecyclerView, filling each row's texts from a CarOrderDto and handing the
 * row's type label, the activity and the order to its OrderBtn. Footer positions are detected by
 * the inherited isFooter and drawn by getFooterView and changStarus. A tap on a row puts isHelp
 * and the order number in a Bundle and opens either the track screen or the details screen, chosen
 * by order status and number prefix.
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
import com.jalromex.xjpai.activity.my.order.CarTrackActivity;
import com.jalromex.xjpai.activity.my.order.OrderCarDetailsActivity;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.model.my.CarOrderDto;
import com.jalromex.xjpai.widget.OrderBtn;

import java.util.List;

/**
 * 自驾/包车订单
 */
public class CarOrderAdapter extends BaseAdapter {

    private static final String TAG = "OrderAdapter";

    private List<CarOrderDto> packageOrderDtos;
    /**
     * Passed to every OrderBtn and to the opened screen; set it before rows are bound, since
     * setHelp redraws nothing.
     */
    private boolean isHelp = false;
    private BasicActivity basicActivity;

    public CarOrderAdapter(List<CarOrderDto> packageOrderDtos, BasicActivity basicActivity) {
        this.packageOrderDtos = packageOrderDtos;
        this.basicActivity = basicActivity;
    }

    public void setHelp(boolean help) {
        isHelp = help;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the parent's context in the inherited mContext field before any holder is built.
        mContext = parent.getContext();
        // 2 is the footer view type
        if (viewType == 2) {
            return getFooterView(parent.getContext());
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_car_order, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // One Bundle per bind, filled only when the row is tapped; repeated taps overwrite the
        // same two keys.
        final Bundle bundle = new Bundle();
        if (isFooter(position)) {
            changStarus(holder);
        } else {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Positions past the end of the list are left unbound rather than read.
            if (viewHolder != null && packageOrderDtos != null && packageOrderDtos.size() > position) {
                final CarOrderDto orderDto = packageOrderDtos.get(position);
                viewHolder.carOrderIdentifier.setText("订单编号: " + orderDto.getOrderNo());
                viewHolder.carOrderName.setText(orderDto.getStartCity()+"-"+orderDto.getEndCity());
                viewHolder.carOrderMoney.setText("￥" + orderDto.getOrderTotal());
                viewHolder.carOrderStartAdd.setText("出发地:" + orderDto.getStartAddr());
                viewHolder.carOrderEndAdd.setText("目的地:" + orderDto.getEndAddr());
                viewHolder.carOrderTime.setText(orderDto.getStartTime());
                // The button receives the type label view before its data, along with the activity
                // and the help flag.
                viewHolder.carOrderBtn.setTextView(viewHolder.carOrderType);
                viewHolder.carOrderBtn.setBasicActivity(basicActivity);
                viewHolder.carOrderBtn.setData(orderDto, isHelp);
                viewHolder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bundle.putBoolean("isHelp", isHelp);
                        bundle.putString("orderNo", orderDto.getOrderNo());
                        // Statuses 7, 0 and 1 branch on the order number: a PB prefix opens the
                        // track screen and any other opens details, while every other status opens
                        // the track screen. For example status 0 with PB12 goes to tracking,
                        // status 0 with A12 goes to details, and status 3 always goes to tracking.
                        if("7".equals(orderDto.getOrderStatus())||"0".equals(orderDto.getOrderStatus())
                                ||"1".equals(orderDto.getOrderStatus())){
                            if(orderDto.getOrderNo().startsWith("PB")){
                                startActivity(bundle, CarTrackActivity.class);
                            }else{
                                startActivity(bundle, OrderCarDetailsActivity.class);
                            }
                        }else{
                            startActivity(bundle, CarTrackActivity.class);
                        }

                    }
                });

            }
        }
    }

    @Override
    public int dataCount() {
        // Counts only orders; a null list gives 0.
        return packageOrderDtos != null ? packageOrderDtos.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.carOrder_identifier)
        TextView carOrderIdentifier;
        @BindView(R.id.carOrder_type)
        TextView carOrderType;
        @BindView(R.id.carOrder_name)
        TextView carOrderName;
        @BindView(R.id.carOrder_startAdd)
        TextView carOrderStartAdd;
        @BindView(R.id.carOrder_endAdd)
        TextView carOrderEndAdd;
        @BindView(R.id.carOrder_time)
        TextView carOrderTime;
        @BindView(R.id.carOrder_money)
        TextView carOrderMoney;
        @BindView(R.id.carOrder_btn)
        OrderBtn carOrderBtn;
        View view;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

}
