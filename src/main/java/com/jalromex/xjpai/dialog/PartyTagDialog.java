/*
 * Full-screen popup that shows a grid of tag attributes and reports the tapped one to a listener.
 * The constructor inflates the layout, wires the item, key and dismiss handlers, creates the
 * adapter from the item list and number, and sets the window to match-parent, focusable and
 * touchable outside. Tapping an item marks its id in the adapter and then notifies the listener if
 * one is set. Callers display it with showBottom.
 */
package com.jalromex.xjpai.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.adapter.dialog.ClassifyTagAttributeAdapter;

import java.util.List;

// 聚会详情 标签页
public class PartyTagDialog extends PopupWindow {

    public static final String TAG = "ClassifyTagDialog";

    private View contentView;
    private View ll_popup;
    private NoScrollGridview attr_list_grid;
    private ImageView attr_list_close;
    private Context context;
    private String number;
    private List<SaleAttributeVo> itemData;
    private OnItemClickListener onItemClickListener;
    private ClassifyTagAttributeAdapter adapter;

    public PartyTagDialog( Context context, List<SaleAttributeVo> itemData, String number) {
        this.context = context;
        this.number = number;
        LayoutInflater inflater = LayoutInflater.from(context);
        this.itemData = itemData;
        contentView = inflater.inflate(R.layout.popup_party_details, null);

        ll_popup = contentView.findViewById(R.id.ll_popup);
        attr_list_grid = contentView.findViewById(R.id.attr_list_grid);
        attr_list_close = contentView.findViewById(R.id.attr_list_close);
        attr_list_grid.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // This handler reads the adapter field, which is assigned further down; taps arrive only
        // after the popup is shown, by which time it is set.
        attr_list_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                adapter.setId(itemData.get(i).getId());
                adapter.notifyDataSetChanged();
                // The listener is optional; without one, a tap only moves the adapter highlight.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(itemData.get(i));
            }
        });

        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Back dismisses only on key down, and returning true consumes every key event,
                // including the matching key up.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return true;
            }
        });

        // Tapping the ll_popup view dismisses the popup, the same as the close icon.
        ll_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        attr_list_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        adapter = new ClassifyTagAttributeAdapter(context, itemData, number);
        attr_list_grid.setAdapter(adapter);
        Log.d("msg", "点击");
        setContentView(contentView);
        /*设置宽度*/
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        /*设置高度*/
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        /*设置弹出窗体可点击*/
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The popup must be focusable for the content view to receive the back key handled above.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
    }

    public void showBottom(int gravity, int x, int y) {
        // showAtLocation takes its window token from the anchor, so an Activity's decor view is
        // used; any other context falls back to the popup's own content view.
        View anchor = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : contentView;
        super.showAtLocation(anchor, gravity, x, y);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(SaleAttributeVo item);
    }
}
