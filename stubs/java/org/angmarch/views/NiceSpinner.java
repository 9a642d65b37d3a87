// Stand-in for NiceSpinner (org.angmarch.views), written for this app's calls.
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view showing the selected entry of a list; a tap drops the list down, and picking an
 * entry selects it and tells the OnItemSelectedListener (the AdapterView given is the drop-down list).
 */
public class NiceSpinner extends TextView {
    private final List<String> items = new ArrayList<>();
    private int selectedIndex;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private ListPopupWindow popup;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No arrow drawable is set here, unlike the library, which draws an arrow that turns as
        // the list opens and closes.
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null && popup.isShowing()) {
                    dismissDropDown();
                } else {
                    showDropDown();
                }
            }
        });
    }

    public <T> void attachDataSource(List<T> dataset) {
        items.clear();
        for (T item : dataset) items.add(String.valueOf(item));
        selectedIndex = 0;
        setText(items.isEmpty() ? "" : items.get(0));
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Selects without telling the listener (as a program-side change). */
    public void setSelectedIndex(int position) {
        if (position < 0 || position >= items.size()) return;
        selectedIndex = position;
        setText(items.get(position));
    }

    public void showDropDown() {
        if (items.isEmpty()) return;
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        // Every entry is listed, the selected one too, so position equals the index in items; the
        // library's own adapter leaves the selected entry out of the list.
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelectedIndex(position);
                dismissDropDown();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        popup.show();
    }

    public void dismissDropDown() {
        if (popup != null) popup.dismiss();
    }

    public ListPopupWindow getPopup() {
        return popup;
    }
}
