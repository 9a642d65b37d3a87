/*
 * Shows party payment requests from a group chat in a RecyclerView, one row per MessageOrderDto
 * with sender, time and start and end addresses. Each row shows either a pay button or a view
 * button depending on the ordered flag. Both buttons share one click listener that opens a screen
 * chosen from the order type, or the order screen once the order is paid. The click passes the
 * type, the group id and the order number in a bundle. The row's text fields are filled by the
 * ButterKnife binding when each holder is created.
 */
package com.jalromex.xjpai.adapter.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.party.PartyConfirmCarActivity;
import com.jalromex.xjpai.activity.party.PartyConfirmPakcageActivity;
import com.jalromex.xjpai.activity.party.PartyOrderActivity;
import com.jalromex.xjpai.activity.party.ParytConfirmGuideActivity;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.model.message.MessageOrderDto;

import java.util.List;

public class ActivityListAdapter extends BaseAdapter {

    private List<MessageOrderDto> response;
    /**
     * The group id from the constructor, added to every screen this adapter opens.
     */
    private final String groupId;
    /**
     * Serves both as the Intent context and as the launcher of the target screens.
     */
    private Activity basicActivity;

    public ActivityListAdapter(List<MessageOrderDto> response, String groupId, Activity basicActivity) {
        this.response = response;
        this.groupId = groupId;
        this.basicActivity = basicActivity;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return response.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context in the inherited mContext field before the row is inflated.
        mContext = parent.getContext();
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_party_message, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A position past the end leaves the row untouched rather than throwing.
        if (response.size() > position) {
            final MessageOrderDto orderDto = response.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;

            // A blank nickname falls back to a generic group-owner line.
            if (TextUtils.isEmpty(orderDto.getNickName())) {
                viewHolder.partyOrderName.setText("群主发起了派对收款");
            } else {
                viewHolder.partyOrderName.setText(orderDto.getNickName() + "发起了派对收款");
            }
            viewHolder.partyOrderTime.setText(orderDto.getCreateTime());
            // Empty addresses are cleared explicitly so a recycled row never shows another order's
            // address.
            if (!TextUtils.isEmpty(orderDto.getStartAddr())) {
                viewHolder.partyOrderStartAdd.setText("出发地:" + orderDto.getStartAddr());
            } else {
                viewHolder.partyOrderStartAdd.setText("");
            }
            if (!TextUtils.isEmpty(orderDto.getEndAddr())) {
                viewHolder.partyOrderEndAdd.setText("目的地:" + orderDto.getEndAddr());
            } else {
                viewHolder.partyOrderEndAdd.setText("");
            }

            // A fresh bundle is made for each bind and captured by the listener; groupId and
            // orderNo are written only at click time, so repeated taps overwrite the same keys.
            final Bundle bundle = new Bundle();
            Class c = null;
            // The type picks the target screen and the "type" extra: 1 package, 2 car, 3 guide, 4
            // activity, which reuses the package screen. Any other type hides the buttons and
            // returns before they are set up.
            if ("1".equals(orderDto.getType())) {
                c = PartyConfirmPakcageActivity.class;
                bundle.putString("type", "package");
            } else if ("2".equals(orderDto.getType())) {
                c = PartyConfirmCarActivity.class;
                bundle.putString("type", "car");
            } else if ("3".equals(orderDto.getType())) {
                c = ParytConfirmGuideActivity.class;
                bundle.putString("type", "guide");
            } else if ("4".equals(orderDto.getType())) {
                c = PartyConfirmPakcageActivity.class;
                bundle.putString("type", "activity");
            } else {
                viewHolder.partyOrderPay.setVisibility(View.GONE);
                viewHolder.partyOrderSee.setVisibility(View.GONE);
                return;
            }

            // Unpaid orders show only the pay button. Paid ones show only the view button and go
            // to PartyOrderActivity while keeping the "type" extra. Example: type "2" with ordered
            // 1 opens PartyOrderActivity with type "car".
            if (orderDto.getOrdered() == 0) { // 去付款
                viewHolder.partyOrderPay.setVisibility(View.VISIBLE);
                viewHolder.partyOrderSee.setVisibility(View.GONE);
            } else { // 查看派对收款
                viewHolder.partyOrderSee.setVisibility(View.VISIBLE);
                viewHolder.partyOrderPay.setVisibility(View.GONE);
                c = PartyOrderActivity.class;
            }

            // The anonymous listener can capture only an effectively final variable, and c may be
            // reassigned above, hence this copy.
            final Class finalCls = c;
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bundle.putString("groupId", groupId);
                    bundle.putString("orderNo", orderDto.getOrderNo());
                    Intent intent = new Intent(basicActivity, finalCls);
                    intent.putExtras(bundle);
                    basicActivity.startActivity(intent);
                }
            };
            // One listener serves both buttons; only the visible one can be tapped, since GONE
            // views take no clicks.
            viewHolder.partyOrderPay.setOnClickListener(clickListener);
            viewHolder.partyOrderSee.setOnClickListener(clickListener);
        }
    }

    @Override
    public int dataCount() {
        return 0;
    }


    /**
     * The fields are filled through ButterKnife.bind in the constructor, by the matching binding
     * class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.partyOrder_name)
        TextView partyOrderName;
        @BindView(R.id.partyOrder_time)
        TextView partyOrderTime;
        @BindView(R.id.partyOrder_see)
        TextView partyOrderSee;
        @BindView(R.id.partyOrder_pay)
        TextView partyOrderPay;
        @BindView(R.id.partyOrder_startAdd)
        TextView partyOrderStartAdd;
        @BindView(R.id.partyOrder_endAdd)
        TextView partyOrderEndAdd;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
