/*
 * Gives an AdapterView exactly five rows. Each row is an image view prepared by
 * BannerUtils.setBannerThird. No data list is held, so every position gets the same treatment.
 */
package com.jalromex.xjpai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.utils.BannerUtils;

public class SpotAdapter extends BaseAdapter {


    /**
     * The holder is a field, not a local, so each getView call overwrites it. Only the value
     * assigned within the current call is used.
     */
    ViewHolder holder = null;
    private Context context;

    public SpotAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getCount() {
        // The row count is fixed at five and does not depend on any data.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row is inflated only when no recycled view is offered. The holder in its tag lets
        // reused rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_spot, null);
            holder.im_tuijian = (ImageView) convertView.findViewById(R.id.im_tuijian);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BannerUtils.setBannerThird(holder.im_tuijian, context);
        return convertView;
    }

    private class ViewHolder {

        ImageView im_tuijian;

    }
}
