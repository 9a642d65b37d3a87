/*
 * Shows a list of image addresses with a chosen shape and an optional click callback. shapeType
 * and radius are read only in onCreateViewHolder, so setShapeType and setRadius affect only
 * holders created after the call. Recycled holders keep the shape they were built with. The
 * context is taken from the parent when a holder is created, and onBindViewHolder uses it to load
 * images. Clicks report the clicked image view and its bound position to the
 * BaseAdapter.OnItemClickListener.
 */
package com.jalromex.xjpai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BaseAdapter;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<String> datas;
    private Context context;
    private BaseAdapter.OnItemClickListener itemClickListener;
    /**
     * Corner radius for the rectangle shape; it defaults to 20 unless a constructor or setRadius
     * changes it.
     */
    private int radius = 20;
    private ShapeType shapeType = ShapeType.none;

    public ImageAdapter(List<String> datas) {
        this.datas = datas;
    }

    public ImageAdapter(List<String> datas, ShapeType shapeType, int radius) {
        this.datas = datas;
        this.shapeType = shapeType;
        this.radius = radius;
    }

    /**
     * This constructor keeps the default radius of 20.
     */
    public ImageAdapter(List<String> datas, BaseAdapter.OnItemClickListener itemClickListener, ShapeType shapeType) {
        this.datas = datas;
        this.itemClickListener = itemClickListener;
        this.shapeType = shapeType;
    }

    public ImageAdapter(List<String> datas, BaseAdapter.OnItemClickListener itemClickListener, ShapeType shapeType, int radius) {
        this.datas = datas;
        this.itemClickListener = itemClickListener;
        this.shapeType = shapeType;
        this.radius = radius;
    }

    public void setItemClickListener(BaseAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public enum ShapeType{
        none, round, rectangle
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here, and onBindViewHolder depends on it.
        context = parent.getContext();
        // Calling equals on the constant means a null shapeType goes to the plain layout.
        if(ShapeType.round.equals(shapeType)) {
            // The root of item_square_image must be an EaseImageView, or this cast throws
            // ClassCastException.
            EaseImageView imageView = (EaseImageView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_square_image, parent, false);
            // 1: circle
            imageView.setShapeType(1);
            return new ViewHolder(imageView);
        }else if(ShapeType.rectangle.equals(shapeType)){
            EaseImageView imageView = (EaseImageView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_square_image, parent, false);
            // 2: rounded rectangle
            imageView.setShapeType(2);
            // The radius is used only for the rectangle shape.
            imageView.setRadius(radius);
            return new ViewHolder(imageView);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
            return new ViewHolder(view);
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            // The item's root view is itself the image, so every layout used here must have an
            // ImageView as its root.
            imageView = (ImageView) itemView;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // With a null list, or a position at or beyond its size, the holder is left as it was.
        if(datas != null && datas.size() > position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            ImageLoadUtil.displayImage(context, datas.get(position), viewHolder.imageView);
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        // position is the value captured at bind time.
                        itemClickListener.onItemClick(viewHolder.imageView, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return datas == null ? 0 : datas.size();
    }
}
