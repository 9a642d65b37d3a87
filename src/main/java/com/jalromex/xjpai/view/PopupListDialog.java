/*
 * Lists strings in a full-width dialog anchored to the bottom of the screen, using a
 * FixItemListView so its height can be capped. The constructor attaches the adapter. setData swaps
 * the items and recomputes the caps. The two size setters pass their limits straight to the list.
 * A tapped row is reported to the registered listener with its position, and then the dialog
 * closes.
 */
package com.jalromex.xjpai.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.adapter.dialog.PopupListAdapter;

import java.util.List;

/**
 * 下拉列表的弹出框，上下滚动选择条目
 */
public class PopupListDialog extends Dialog implements AdapterView.OnItemClickListener {
    private Context context;
    private FixItemListView listview;
    private PopupListAdapter adapter;
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public PopupListDialog(Context context, @NonNull List<String> mList, @LayoutRes int resId) {
        super(context, R.style.popup_dialog_style);
        // The content view must be set before findViewById can locate the list.
        setContentView(R.layout.popup_list_dialog_layout);
        this.context = context;
        init();

        adapter = new PopupListAdapter(context, mList, resId);
        listview = findViewById(R.id.listview);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }

    /**
     * Edits the window's attribute object in place, setting its width to the screen's pixel width.
     */
    private void init() {
        //设置window宽度为屏幕宽度
        getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        //设置显示位置：底部居中
        getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        //设置是否点击外部可以消失
        setCanceledOnTouchOutside(true);
    }

    public void setData(List<String> list) {
        adapter.setData(list);
        // Without this call the list keeps the height computed for the old item count.
        listview.upHeight();
    }

    public void setMaxHeight(int height, int itemHeight) {
        listview.setMaxHeight(height, itemHeight);
    }

    public void setMaxItemCount(int count, int itemHeight) {
        listview.setFixItemCount(count, itemHeight);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, a tap neither reports the row nor dismisses the dialog.
        if (listener != null) {
            listener.onItemClick(view, position);
            this.dismiss();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
