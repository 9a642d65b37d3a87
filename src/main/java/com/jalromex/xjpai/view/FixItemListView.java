/*
 * Caps the list's height either to a number of rows or to a pixel height by swapping in new
 * LinearLayout.LayoutParams. Setting an adapter or calling upHeight applies the row-count cap
 * first and then the height cap, so when both are non-zero the height cap's params win. A zero
 * limit makes its method return without touching the params. One row height, either passed in or
 * measured once from the first adapter row, is cached in itemHeight and shared by both caps.
 * Neither cap has any effect until an adapter is set.
 */
package com.jalromex.xjpai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 此类能用于指定item个数，也可以指定最大高度
 *
 */
public class FixItemListView extends ListView {

    private int mMaxItemCount;// 指定的item个数
    private int mMaxHeight;// 指定的最大高度
    /**
     * Once non-zero this value is reused by both caps and never re-measured, so a row height that
     * changes later is only picked up if the caller passes it in again.
     */
    private int itemHeight; //如果已经知道item的高度不用去获取

    public FixItemListView(Context context) {
        super(context);
        mMaxItemCount = 0;
        mMaxHeight = 0;
        itemHeight = 0;
    }

    public FixItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxItemCount = 0;
        mMaxHeight = 0;
        itemHeight = 0;
    }

    public FixItemListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mMaxItemCount = 0;
        mMaxHeight = 0;
        itemHeight = 0;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        resetListViewHeightForItemCount();
        resetListViewHeightForMaxHeight();
    }

    /**
     * Call this after the adapter's data changes, because the caps are otherwise only recomputed
     * on setAdapter or when a limit is set.
     */
    public void upHeight() {
        resetListViewHeightForItemCount();
        resetListViewHeightForMaxHeight();
    }

    /**
     * 设置指定显示的最大item个数，0为不限制个数
     *
     * @param maxCount   item个数
     * @param itemHeight 已知的item高度；传0自动获取高度
     */
    public void setFixItemCount(int maxCount, int itemHeight) {
        mMaxItemCount = maxCount;
        this.itemHeight = itemHeight;
        resetListViewHeightForItemCount();
    }

    /**
     * 设置指定显示的最大item个数，0为不限制个数
     *
     * @param maxCount item个数
     */
    public void setFixItemCount(int maxCount) {
        // Keeps the row height that was given or measured earlier.
        mMaxItemCount = maxCount;
        resetListViewHeightForItemCount();
    }

    /**
     * 设置指定最大高度，超出高度将显示滚动条，0为不限制高度
     *
     * @param maxHeight  最大高度
     * @param itemHeight 已知的item高度；传0自动获取高度
     */
    public void setMaxHeight(int maxHeight, int itemHeight) {
        mMaxHeight = maxHeight;
        this.itemHeight = itemHeight;
        resetListViewHeightForMaxHeight();
    }

    /**
     * 设置指定最大高度，超出高度将显示滚动条，0为不限制高度
     *
     * @param maxHeight 最大高度
     */
    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        resetListViewHeightForMaxHeight();
    }

    private void resetListViewHeightForItemCount() {

        ListAdapter adapter = getAdapter();
        // Returning here leaves the current layout params in place, so setting a limit back to 0
        // does not restore WRAP_CONTENT by itself.
        if (adapter == null || mMaxItemCount == 0) {
            return;
        }

        // 未指定item高度时，测量第一个item获取高度
        if (itemHeight == 0 && adapter.getCount() > 0) {
            // A null convertView makes the adapter build a fresh row. measure(0, 0) passes an
            // UNSPECIFIED spec, so the row reports its natural height. If no view comes back, the
            // params are left unchanged.
            View view = adapter.getView(0, null, this);
            if (view == null) {
                return;
            }
            view.measure(0, 0);
            itemHeight = view.getMeasuredHeight();
        }

        LinearLayout.LayoutParams viewHeight;
        // For example, 3 rows with a cap of 5 gives WRAP_CONTENT, while 8 rows with a cap of 5 and
        // a 60 px row gives 300 px. Divider heights are not counted.
        if (adapter.getCount() <= mMaxItemCount) {
            viewHeight = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        } else {
            viewHeight = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    itemHeight * mMaxItemCount);
        }

        // The new params carry no margins or weight, so any set earlier on this view are dropped.
        setLayoutParams(viewHeight);
    }

    private void resetListViewHeightForMaxHeight() {

        ListAdapter adapter = getAdapter();
        if (adapter == null || mMaxHeight == 0) {
            return;
        }

        // 未指定item高度时，测量第一个item获取高度
        if (itemHeight == 0 && adapter.getCount() > 0) {
            View view = adapter.getView(0, null, this);
            if (view == null) {
                return;
            }
            view.measure(0, 0);
            itemHeight = view.getMeasuredHeight();
        }

        LinearLayout.LayoutParams viewHeight;
        int count = adapter.getCount();
        // For example, 10 rows at 60 px is 600, which exceeds a cap of 400, so the height becomes
        // 400 and the list scrolls. 5 rows is 300, which is within the cap, so the list wraps its
        // content. An empty adapter leaves itemHeight at 0, giving a total of 0 and WRAP_CONTENT.
        int totalHeight = count * itemHeight;
        if (totalHeight <= mMaxHeight) {
            viewHeight = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        } else {
            viewHeight = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    mMaxHeight);
        }
        setLayoutParams(viewHeight);
    }
}
