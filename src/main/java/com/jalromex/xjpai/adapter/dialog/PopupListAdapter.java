/*
 * ListView adapter that shows each string as a TextView inflated from resId. setData swaps in a
 * new list and redraws the rows.
 */
package com.jalromex.xjpai.adapter.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of PopupListDialog: each string in a row of the given layout (a TextView).
 */
public class PopupListAdapter extends BaseAdapter {
    private final Context context;
    private final int resId;
    private List<String> list;

    public PopupListAdapter(Context context, List<String> list, int resId) {
        this.context = context;
        this.list = list;
        this.resId = resId;
    }

    /**
     * Replaces the list reference itself and refreshes; a null list shows no rows, because
     * getCount returns 0 for it.
     */
    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is; the layout at resId must have a TextView as
        // its root, or the cast fails.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(resId, parent, false));
        view.setText(list.get(position));
        return view;
    }
}
