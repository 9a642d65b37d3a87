/*
 * Lists seat names in an AdapterView and highlights one chosen row. getView reuses recycled rows
 * through a holder stored in each row's tag, sets the seat text and colors the row according to
 * selectIndex. The caller changes selectIndex with setSelectIndex. That call does not refresh the
 * list, so a new highlight appears only when rows are drawn again.
 */
package com.jalromex.xjpai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.model.constant.SeatListDto;

import java.util.List;

/**
 * 座位
 */

public class SeatListAdapter extends BaseAdapter {

    private List<com.jalromex.xjpai.model.constant.SeatListDto> seatListDtos;
    private Context context;
    /**
     * -1 means no choice has been made yet. Any other value is the position that is drawn in the
     * highlight color and marked selected.
     */
    private int selectIndex = -1;
    private LayoutInflater mInflater;

    public SeatListAdapter(Context context, List<SeatListDto> seatListDtos) {
        this.context = context;
        this.seatListDtos = seatListDtos;
        // The inflater is fetched once from the context's system services and reused for every new
        // row.
        mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return seatListDtos.size();
    }

    @Override
    public Object getItem(int i) {
        return seatListDtos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position also serves as the item id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered. Its holder goes into the tag,
        // so reused rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_seatlist, null);
            holder.mTitle = (TextView) convertView.findViewById(R.id.text_list_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For example, with selectIndex 2, row 2 gets btn_color and the selected state, while rows
        // 0, 1 and 3 get text_99 and are deselected.
        if (selectIndex != -1) {
            if (i == selectIndex) {
                holder.mTitle.setTextColor(context.getResources().getColor(R.color.btn_color));
                convertView.setSelected(true);
            } else {
                holder.mTitle.setTextColor(context.getResources().getColor(R.color.text_99));
                convertView.setSelected(false);
            }
        }else {
            // Before any selection, only row 0 is recolored, so the first seat looks like the
            // default choice.
            if (i==0){
                holder.mTitle.setTextColor(context.getResources().getColor(R.color.btn_color));
            }
        }
        holder.mTitle.setText(seatListDtos.get(i).getSeat());
        return convertView;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    private static class ViewHolder {
        TextView mTitle;
    }
}
