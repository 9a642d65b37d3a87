/*
 * Gives a RecyclerView six rows of the item_imagerview layout and binds no data to them. Each new
 * holder stores its image view in the adapter's public imageView field, and the adapter keeps that
 * holder in viewHolder. Both fields therefore refer to the most recently created row.
 */
package com.jalromex.xjpai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalromex.xjpai.R;

public class EvaluaterImagerAdapter extends RecyclerView.Adapter {
  private final Context mContext;
  public ImageView imageView;
  private ImageViewHolder viewHolder;

  public EvaluaterImagerAdapter(Context context) {
    this.mContext = context;

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.item_imagerview, parent, false);
    viewHolder = new ImageViewHolder(view);
    return viewHolder;
  }

  @Override
  public int getItemCount() {
    // A fixed count that does not depend on any data.
    return 6;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

  }

  public class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageViewHolder(View itemView) {
      super(itemView);
      imageView = (ImageView) itemView.findViewById(R.id.iv);
    }
  }
}
