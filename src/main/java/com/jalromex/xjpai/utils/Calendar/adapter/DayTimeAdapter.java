/*
 * Binds DayTimeEntity cells to plain centred TextViews at least 40 dp tall. Each bind turns the
 * cell's date and today into an integer of the form year*10000 + month*100 + day. It then disables
 * blank cells and, unless preStart is set, any day whose integer is below today's.
 */
package com.jalromex.xjpai.utils.Calendar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalromex.xjpai.utils.Calendar.entity.DayTimeEntity;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Day cells of one month: blank for day 0; days before today are disabled unless preStart.
 */
public class DayTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<DayTimeEntity> days;
    private final Context context;
    private final boolean preStart;

    public DayTimeAdapter(ArrayList<DayTimeEntity> days, Context context, boolean preStart) {
        this.days = days;
        this.context = context;
        this.preStart = preStart;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setMinHeight((int) (40 * context.getResources().getDisplayMetrics().density));
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
        // TextView itself serves as the item view.
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DayTimeEntity d = days.get(position);
        TextView tv = (TextView) holder.itemView;
        tv.setText(d.getDay() == 0 ? "" : String.valueOf(d.getDay()));
        // Today is read on every bind, so cells pick up a date change whenever they rebind.
        Calendar today = Calendar.getInstance();
        // Month is treated as 1-based, matching the +1 added to Calendar.MONTH below. Since month
        // and day are each below 100, comparing the integers gives the same order as comparing the
        // dates.
        int key = d.getYear() * 10000 + d.getMonth() * 100 + d.getDay();
        int now = today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH);
        tv.setEnabled(d.getDay() != 0 && (preStart || key >= now));
    }

    @Override
    public int getItemCount() {
        return days.size();
    }
}
