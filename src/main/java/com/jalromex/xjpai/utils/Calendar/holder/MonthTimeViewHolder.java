/*
 * Holds one month row and gives its nested RecyclerView a seven-column vertical grid, into which
 * MonthTimeAdapter puts the day cells.
 */
package com.jalromex.xjpai.utils.Calendar.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalromex.xjpai.R;

public class MonthTimeViewHolder extends  RecyclerView.ViewHolder{
    public Context context;
    public RecyclerView plan_time_recycler_content;
    public MonthTimeViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        plan_time_recycler_content = (RecyclerView) itemView.findViewById(R.id.plan_time_recycler_content);
        // Seven columns, one per weekday, so the leading blank cells line day 1 up under its
        // weekday.
        GridLayoutManager yearChildLgm = new GridLayoutManager(context, 7, GridLayoutManager.VERTICAL, false);
        plan_time_recycler_content.setLayoutManager(yearChildLgm);
    }
}
