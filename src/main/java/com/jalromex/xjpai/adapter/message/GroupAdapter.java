/*
 * ArrayAdapter over EMGroup objects that puts each group's name into the name TextView of
 * em_row_group. The resource given to the constructor goes only to ArrayAdapter; getView always
 * inflates em_row_group.
 */
package com.jalromex.xjpai.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMGroup;
import com.jalromex.xjpai.R;

import java.util.List;

/**
 * The chat groups (parties) the user belongs to, one name per row.
 */
public class GroupAdapter extends ArrayAdapter<EMGroup> {

    public GroupAdapter(Context context, int resource, List<EMGroup> groups) {
        super(context, resource, groups);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when there is one and inflates a new one only when there isn't.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.em_row_group, parent, false);
        ((TextView) view.findViewById(R.id.name)).setText(getItem(position).getGroupName());
        return view;
    }
}
