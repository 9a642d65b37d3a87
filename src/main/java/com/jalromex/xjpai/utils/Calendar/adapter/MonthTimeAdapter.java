/*
 * Builds a vertically scrolling calendar in which each row is one month, drawn as a seven-column
 * grid of day cells. onBindViewHolder works out, for the bound month, how many blank cells precede
 * day 1 and how many days the month has. It then hands that cell list to a DayTimeAdapter inside
 * the row's nested RecyclerView. Every bind also appends those cells to a static list that is
 * shared across all instances.
 */
package com.jalromex.xjpai.utils.Calendar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.utils.Calendar.entity.DayTimeEntity;
import com.jalromex.xjpai.utils.Calendar.entity.MonthTimeEntity;
import com.jalromex.xjpai.utils.Calendar.holder.MonthTimeViewHolder;

import java.util.ArrayList;
import java.util.Calendar;

public class MonthTimeAdapter extends RecyclerView.Adapter<MonthTimeViewHolder> {

    /**
     * Each bind appends the bound month's cells here, blanks included; nothing in this class
     * removes them, so rebinding a month adds its cells again.
     */
    public static ArrayList<DayTimeEntity> allDays = new ArrayList<>();
    private ArrayList<MonthTimeEntity> datas;
    private Context context;
    private boolean preStart = false;

    public MonthTimeAdapter(ArrayList<MonthTimeEntity> datas, Context context, boolean preStart) {
        this.preStart = preStart;
        this.datas = datas;
        this.context = context;
    }

    @Override
    public MonthTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_rmonth, parent, false);
        return new MonthTimeViewHolder(view, context);
    }


    @Override
    public void onBindViewHolder(MonthTimeViewHolder holder, final int position) {
        MonthTimeEntity monthTimeEntity = datas.get(position);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, monthTimeEntity.getYear());
        // The entity's month is 1-based while Calendar.MONTH is 0-based, hence the minus one.
        c.set(Calendar.MONTH, monthTimeEntity.getMonth() - 1);
        c.set(Calendar.DAY_OF_MONTH, 1);                //设置为1号,当前日期既为本月第一天
        // DAY_OF_WEEK runs from Sunday = 1, so the grid starts on Sunday; a month whose 1st is a
        // Wednesday (4) gets 3 leading blanks.
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK) - 1; //获得当前日期之前的空白数量
        ArrayList<DayTimeEntity> items = new ArrayList<>();
        for (int j = 0; j < dayOfWeek; j++) {
            // Day value 0 marks a blank padding cell that sits before the 1st.
            DayTimeEntity itemTimeEntity = new DayTimeEntity(0, monthTimeEntity.getMonth(), monthTimeEntity.getYear(), position);
            items.add(itemTimeEntity);
        }
        // From the 1st, adding one month and then subtracting one day lands on the last day; for a
        // leap-year February this goes to March 1st, then back to the 29th, giving 29.
        c.add(Calendar.MONTH, 1);
        c.add(Calendar.DAY_OF_MONTH, -1);     //当前日期既为本月最后一天
        int lastDay = c.get(Calendar.DAY_OF_MONTH); //得到本月的最后一天
        for (int j = 1; j <= lastDay; j++) {
            DayTimeEntity itemTimeEntity = new DayTimeEntity(j, monthTimeEntity.getMonth(), monthTimeEntity.getYear(), position);
            items.add(itemTimeEntity);
        }

        allDays.addAll(items);
        // The cell list is built fresh on each bind, and preStart is passed through unchanged to
        // every month's day adapter.
        DayTimeAdapter dayTimeAdapter = new DayTimeAdapter(items, context, preStart);
        holder.plan_time_recycler_content.setAdapter(dayTimeAdapter);
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }
}
