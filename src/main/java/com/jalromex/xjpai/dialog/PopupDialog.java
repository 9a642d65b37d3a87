/*
 * Shows a list of strings as a full-width menu anchored to the bottom of the window. The rows are
 * rebuilt from data on every show, so calling setData between shows changes the next menu. The
 * item listener is read at click time, so it can be set or replaced at any point before a tap.
 */
package com.jalromex.xjpai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalromex.xjpai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom menu: one row per item of the list and a "取消" row. A tapped item closes the menu and
 * reaches the listener with its position.
 */
public class PopupDialog extends Dialog {
    /**
     * Replaced by setData rather than copied into. It must be non-null by the time show runs,
     * because show reads its size there.
     */
    private List<String> data = new ArrayList<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public PopupDialog(Context context, List<String> data) {
        super(context, R.style.popup_dialog_style);
        setData(data);
        // Gravity is set once here; the window width is set in show, after the content exists.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            addRow(layout, data.get(i)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes first and then reports, so the listener sees the menu already
                    // dismissed. With no listener set, a tap only closes the menu.
                    dismiss();
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
        }
        addRow(layout, "取消").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // setContentView replaces the previous content, so repeated shows do not stack rows.
        setContentView(layout);
        // Stretches the window across the screen and makes it as tall as its rows.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        super.show();
    }

    /**
     * Creates a full-width centered row, appends it to layout, and returns it so the caller can
     * attach that row's click handler.
     */
    private TextView addRow(LinearLayout layout, String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, 30, 0, 30);
        layout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
