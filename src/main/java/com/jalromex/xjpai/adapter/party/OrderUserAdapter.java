/*
 * Shows the users of an order, one row per user with avatar and real name. Unlike the other
 * BaseAdapter subclasses here, it overrides getItemCount with the list size and always inflates
 * the same row, so no footer holder is created. dataCount returns 0.
 */
package com.jalromex.xjpai.adapter.party;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.model.party.OrderUsersBean;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

public class OrderUserAdapter extends BaseAdapter {
    private List<OrderUsersBean> usersBean;

    public OrderUserAdapter(List<OrderUsersBean> usersBean) {
        this.usersBean = usersBean;
    }

    @Override
    public int getItemCount() {
        // Row count is the list size; a null list shows no rows.
        return usersBean == null ? 0 : usersBean.size();
    }

    @Override
    public int dataCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept in mContext so onBindViewHolder can pass it to the image loader.
        mContext = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_user,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is skipped for positions past the list or when the list is null.
        if (usersBean != null && usersBean.size()>position){
            ViewHolder viewHolder = (ViewHolder) holder;
            // The avatar URL of the user at this position is loaded into the round image view.
            ImageLoadUtil.displayImage(mContext,usersBean.get(position).getAvatar(),viewHolder.orderUserImg);
            viewHolder.orderUserName.setText(usersBean.get(position).getRealName());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.orderUser_img)
        EaseImageView orderUserImg;
        @BindView(R.id.orderUser_name)
        TextView orderUserName;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
