/*
 * Shows package names in a list and highlights one row, selectedPosition, with the "down"
 * background while every other row gets the "up" background. setData swaps in a new list reference
 * and redraws at once. clearSelection only stores the index, so the highlight moves on the next
 * redraw.
 */
package com.jalromex.xjpai.adapter.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.model.scenicspot.PackageDetailDtos;

import java.util.List;

public class PackageAdapter extends BaseAdapter {

    private List<PackageDetailDtos> mData;
    private Context context;

    /**
     * Index of the highlighted row. It starts at 0, so the first package is highlighted at first;
     * a value outside 0..count-1 highlights no row.
     */
    private int selectedPosition = 0;

    public PackageAdapter(Context context, List<PackageDetailDtos> mData) {
        this.context = context;
        this.mData = mData;
    }

    public void setData(List<PackageDetailDtos> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // mData must not be null here or in setData, because its size is read directly.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Stores any index without range checks or a redraw; the caller triggers the refresh.
     */
    public void clearSelection(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListHolder holder;
        if (convertView == null) {
            // The parent is passed only for layout params; attachToRoot is false because the list
            // attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_package_dialog, parent, false);

            holder = new ListHolder();
            holder.textView = convertView.findViewById(R.id.package_dialog);
            convertView.setTag(holder);
        } else {
            holder = (ListHolder) convertView.getTag();
        }
        // Both states are set on every bind since recycled rows keep the previous background.
        if (selectedPosition == position) {
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.package_choose_bg_down));
        } else {
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.package_choose_bg_up));
        }
        holder.textView.setText(mData.get(position).getName());
        return convertView;
    }


    static class ListHolder{
        TextView textView;
    }
}
