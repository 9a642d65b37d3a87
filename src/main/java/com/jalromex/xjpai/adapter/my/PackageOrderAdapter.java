/*
 * Shows package orders in a RecyclerView built on BaseAdapter, which supplies the footer helpers
 * used here. onCreateViewHolder returns the footer holder for view type 2 and otherwise inflates
 * an order row. onBindViewHolder fills the row from the PackageOrderDto at that position, gives
 * the order and the help flag to the row's OrderBtn, and on a row tap opens
 * OrderPackageDetailsActivity with the order number, remark and help flag. setHelp changes a field
 * that is read both at bind time and at tap time.
 */
package com.jalromex.xjpai.adapter.my;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.my.order.OrderPackageDetailsActivity;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.model.my.PackageOrderDto;
import com.jalromex.xjpai.widget.OrderBtn;

import java.util.List;

/**
 * 描述：套餐订单管理
 */
public class PackageOrderAdapter extends BaseAdapter {

    /**
     * Order list, may be null; dataCount and the bind guard both treat null as no data.
     */
    private List<PackageOrderDto> packageOrderDtos;
    private static final String TAG = "OrderAdapter";
    /**
     * Sent to each OrderBtn at bind time and to the details screen as "isHelp" at tap time.
     */
    private boolean isHelp = false;
    private String remark;

    public PackageOrderAdapter(List<PackageOrderDto> packageOrderDtos) {
        this.packageOrderDtos = packageOrderDtos;
    }

    /**
     * Rows already bound keep the flag their OrderBtn received, but their tap handlers read the
     * new value.
     */
    public void setHelp(boolean help) {
        isHelp = help;
    }

    @Override
    public int dataCount() {
        // Null list counts as zero data rows.
        return packageOrderDtos == null ? 0 : packageOrderDtos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored in mContext, the context field shared with BaseAdapter.
        mContext = parent.getContext();

        // view type 2 is the footer
        if (viewType == 2) {

            return getFooterView(parent.getContext());
        }
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout parameters.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A new bundle per bind, filled only when the row is tapped.
        final Bundle bundle = new Bundle();
        // Footer positions carry no order, so only the footer holder is updated.
        if (isFooter(position)) {
            changStarus(holder);
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Binding is skipped when position is past the list, for example position 4 with four
            // orders.
            if (viewHolder != null && packageOrderDtos != null && packageOrderDtos.size() > position) {
                final PackageOrderDto orderDto = packageOrderDtos.get(position);
                viewHolder.packageOrderIdentifier.setText("订单编号: " + orderDto.getOrderNo());
                viewHolder.packageOrderName.setText(orderDto.getPackageName());
                viewHolder.packageOrderMoney.setText("￥" + orderDto.getOrderTotal());
                viewHolder.packageOrderTime.setText(orderDto.getStartDay());
                Log.i("TAG", "orderDto.getStartDay()=" + orderDto.getStartDay());
                viewHolder.packageOrderType.setText(orderDto.getOrderStatus());
                viewHolder.packageOrderNumber.setText("数量:" + orderDto.getNum());
                // The status TextView, set two lines above, is handed to the button before the
                // order and flag arrive through setData.
                viewHolder.packageOrderBtn.setTextView(viewHolder.packageOrderType);
                viewHolder.packageOrderBtn.setData(orderDto, isHelp);
                remark = orderDto.getRemark();
                viewHolder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Order number and remark come from the order captured at this bind;
                        // isHelp is the field's value at tap time.
                        bundle.putBoolean("isHelp", isHelp);
                        bundle.putString("orderNo", orderDto.getOrderNo());
                        bundle.putString("remark", orderDto.getRemark());
                        startActivity(bundle, OrderPackageDetailsActivity.class);
                    }
                });

            }
        }
    }

    /**
     * Non-static inner holder; ButterKnife.bind fills the annotated fields in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Whole row, used as the tap target.
         */
        View view;
        @BindView(R.id.packageOrder_identifier)
        TextView packageOrderIdentifier;
        @BindView(R.id.packageOrder_type)
        TextView packageOrderType;
        @BindView(R.id.packageOrder_name)
        TextView packageOrderName;
        @BindView(R.id.packageOrder_number)
        TextView packageOrderNumber;
        @BindView(R.id.packageOrder_time)
        TextView packageOrderTime;
        @BindView(R.id.packageOrder_money)
        TextView packageOrderMoney;
        @BindView(R.id.packageOrder_btn)
        OrderBtn packageOrderBtn;


        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
