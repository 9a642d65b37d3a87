/*
 * Lists party entries, each showing a cover image, a title and a line of tags. The constructor's
 * inflater builds every row from item_groupchat. onBindViewHolder reads each entry from datas by
 * position. setList swaps the list and refreshes the whole view.
 */
package com.jalromex.xjpai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.model.scenicspot.PackageDetailDtos;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.RoundImageView;

import java.util.List;

public class GroupChatAdapter extends RecyclerView.Adapter<GroupChatAdapter.NormalTextViewHolder> {
    private final LayoutInflater mLayoutInflater;
    private List<PackageDetailDtos.PartyListBean> datas;
    private final Context mContext;

    public GroupChatAdapter(Context context, List<PackageDetailDtos.PartyListBean> datas) {
        this.datas = datas;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public NormalTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is built from the constructor's context, not from parent.
        return new NormalTextViewHolder(mLayoutInflater.inflate(R.layout.item_groupchat, parent, false));
    }

    @Override
    public void onBindViewHolder(NormalTextViewHolder holder, final int position) {
        ImageLoadUtil.displayImage(mContext, datas.get(position).getCover(), holder.profile);
        holder.tv_chatname.setText(datas.get(position).getTitle());
        // The tag line starts with "/" and the tags are appended with no separator. For example,
        // tags ["A", "B"] give "/AB", and an empty tag list gives "/".
        String type = "/";
        // getTags() is called again on each pass and for each element, so it must return a
        // non-null list.
        for (int i = 0; i < datas.get(position).getTags().size(); i++) {
            type = type + datas.get(position).getTags().get(i);
        }
        holder.tv_type.setText(type);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    public void setList(List<PackageDetailDtos.PartyListBean> data) {
        // The list reference is kept without copying. Every row is rebound.
        this.datas = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // datas must be non-null, or this call throws.
        return datas.size();
    }

    /**
     * Holds the root view, so a click listener can be attached to the whole row.
     */
    public static class NormalTextViewHolder extends RecyclerView.ViewHolder {
        View view;
        RoundImageView profile;
        TextView tv_chatname;
        TextView tv_type;

        NormalTextViewHolder(View view) {
            super(view);
            this.view = view;
            profile = (RoundImageView) view.findViewById(R.id.profile);
            tv_chatname = (TextView) view.findViewById(R.id.tv_chatname);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
        }
    }
}
