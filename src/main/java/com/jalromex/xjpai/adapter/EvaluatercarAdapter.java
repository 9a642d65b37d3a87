/*
 * RecyclerView adapter that shows a fixed number of rows, each row loading the same image address
 * into an ImageView. Holders are created from item_imagerview. Each new CarViewHolder writes its
 * ImageView into the adapter's public imageView field. onBindViewHolder loads into that field
 * rather than into the holder it is given, so the image lands in the view of the holder created
 * most recently.
 */
package com.jalromex.xjpai.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BasicActivity;
import com.hyphenate.easeui.utils.ImageLoadUtil;

import java.util.ArrayList;

public class EvaluatercarAdapter extends RecyclerView.Adapter {
    private final BasicActivity context;
    private final ArrayList<String> mDatas;
    private EvaluatercarAdapter.CarViewHolder viewHolder1;
    public ImageView imageView;
    private EvaluatercarAdapter.CarViewHolder viewHolder;

    public EvaluatercarAdapter(BasicActivity context, ArrayList<String> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated against parent with attachToRoot false so the RecyclerView can
        // attach it itself. The new holder is also kept in viewHolder1.
        View view = LayoutInflater.from(context).inflate(R.layout.item_imagerview, parent, false);
        viewHolder1 = new CarViewHolder(view);
        return viewHolder1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CarViewHolder viewHolder = (CarViewHolder)holder;
        // The target is the adapter-level imageView field, not viewHolder.
        ImageLoadUtil.displayImage(context,"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1521635848556&di=2922cf5698030b04b15e4f57bd49d39f&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%2Fc0%253Dshijue1%252C0%252C0%252C294%252C40%2Fsign%3Dfc8a75a9c11349546a13e0273e27f82d%2F0823dd54564e9258735c4bc69682d158ccbf4eaa.jpg",imageView);

    }

    @Override
    public int getItemCount() {
        // The row count is always two; the size of mDatas plays no part.
        return 2;
    }

    public class CarViewHolder extends RecyclerView.ViewHolder {
        public CarViewHolder(View view) {
            super(view);
            // This assigns the outer adapter's field, so each construction replaces the ImageView
            // stored there.
            imageView = (ImageView) view.findViewById(R.id.iv);
        }
    }
}
