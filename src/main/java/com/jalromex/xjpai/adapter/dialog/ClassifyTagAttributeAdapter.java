/*
 * Feeds a list view of sale attribute names, drawing the entry whose id equals the stored selected
 * id with the selected shape and white text, and every other entry with the unselected shape and
 * dark gray text. setId only stores the new id, so the highlight moves the next time the rows are
 * rebuilt, for example after notifyDataSetChanged. The two-argument refresh replaces the contents
 * of the same list object the adapter was built with, then redraws.
 */
package com.jalromex.xjpai.adapter.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.dialog.SaleAttributeVo;

import java.util.List;

public class ClassifyTagAttributeAdapter extends BaseAdapter {


    private Context context;
    private List<SaleAttributeVo> data;
    private String id; // 选中项的id


    public ClassifyTagAttributeAdapter(Context context, List<SaleAttributeVo> data, String id) {
        this.context = context;
        this.data = data;
        this.id = id;
    }

    public void setId(String id) {
        this.id = id;
    }


    @Override
    public int getCount() {
        // A null list yields zero rows, so the adapter can be created before any data arrives.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyView myView;
        // A row view is inflated only when no recycled view is offered; the holder stored in the
        // tag saves a findViewById on every later call.
        if (convertView == null) {
            myView = new MyView();
            convertView = View.inflate(context, R.layout.item_type_attrs, null);
            myView.attr = convertView.findViewById(R.id.attr_name);
            convertView.setTag(myView);

        } else {
            myView = (MyView) convertView.getTag();
        }
        myView.attr.setText(data.get(position).getName());

        // A null or empty selected id highlights nothing, and a null item id simply fails equals.
        // Example: id "7" with item ids "3" and "7" highlights only the second row.
        if (!TextUtils.isEmpty(id) && id.equals(data.get(position).getId())) {
            myView.attr.setBackgroundResource(R.drawable.goods_attr_selected_shape);
            myView.attr.setTextColor(Color.WHITE);
        } else {
            myView.attr.setBackgroundResource(R.drawable.goods_attr_unselected_shape);
            myView.attr.setTextColor(Color.parseColor("#333333"));
        }


        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * 用新数据替换列表内容，新数据为空时不做处理
     */
    public void notifyDataSetChanged(boolean isLoadMore, List<SaleAttributeVo> list) {

        if (list != null && list.size() != 0) {
            // The constructor's list is cleared and refilled in place, so a caller holding that
            // same list sees the new contents too.
            data.clear();
            if (isLoadMore) {
                data.addAll(list);
            } else {
                data.addAll(list);
            }
            // Redraw happens only when new items were actually copied in.
            notifyDataSetChanged();
        }
    }


    static class MyView {
        public TextView attr;
    }
}
