/*
 * Feeds a list of bus destinations to an AdapterView, showing each one's name and a line joining
 * its province, city and region. getView reuses a recycled row when one is passed in. It keeps the
 * row's two text views in a tagged holder, so they are looked up only once per inflated row.
 */
package com.jalromex.xjpai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.model.constant.BusDestinationDto;

import java.util.List;

public class DestinationAdapter extends BaseAdapter {
    private Context context;
    private List<BusDestinationDto> busDestinationDtos;
    private LayoutInflater mInflater;

    private int selectIndex = -1;

    public DestinationAdapter(Context context, List<BusDestinationDto> busDestinationDtos) {
        this.context = context;
        this.busDestinationDtos = busDestinationDtos;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return busDestinationDtos.size();
    }

    @Override
    public Object getItem(int i) {
        return busDestinationDtos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout params on the row's root are not
            // applied.
            view = mInflater.inflate(R.layout.item_destination, null);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tv_name.setText(busDestinationDtos.get(i).getNAME());
        // The three parts are joined with no separator: province A, city B and region C show as
        // ABC.
        holder.tv_address.setText(busDestinationDtos.get(i).getProvince()+busDestinationDtos.get(i).getCity()+busDestinationDtos.get(i).getRegion());
        return view;
    }

    private static class ViewHolder {
        TextView tv_name;
        TextView tv_address;
    }

}
