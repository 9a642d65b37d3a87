/*
 * Lists collected packages in a RecyclerView, each row showing a cover image and a name.
 * onCreateViewHolder stores the parent's context in the inherited mContext, which onBindViewHolder
 * then uses to load images and to start the detail screen. Tapping a row opens
 * ScenicSpotDetailActivity with the bean's id under the key scenicSpotId.
 */
package com.jalromex.xjpai.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.scenicspot.ScenicSpotDetailActivity;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.model.my.CollectPackageBean;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

public class CollectionAdapter extends BaseAdapter {

  private List<CollectPackageBean> arrayList;

  public CollectionAdapter(List<CollectPackageBean> arrayList) {
    this.arrayList = arrayList;
  }

  @Override
  public int dataCount() {
    return 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Set here because binding and click handling read mContext, and a holder is always created
    // before it is bound.
    mContext = parent.getContext();
    return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_collection, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ViewHolder viewHolder = (ViewHolder) holder;

    if (arrayList.size() > 0 && arrayList != null) {
      // bean is final so the click listener below can capture it.
      final CollectPackageBean bean = arrayList.get(position);

      //图片
      ImageLoadUtil.displayImage(mContext, bean.getCover(), viewHolder.collectionImg);
      //名字
      viewHolder.collectionTxt.setText(bean.getName());

      viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Bundle bundle = new Bundle();
          // Each click builds a fresh bundle that carries only the package id.
          bundle.putString("scenicSpotId", bean.getId());
          Intent intent = new Intent(mContext, ScenicSpotDetailActivity.class);
          intent.putExtras(bundle);
          mContext.startActivity(intent);
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    // Reads the constructor's list directly, so the count reflects changes its owner makes to that
    // list.
    return arrayList.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.collection_txt)
    TextView collectionTxt;
    @BindView(R.id.collection_img)
    EaseImageView collectionImg;
    View view;

    ViewHolder(View itemView) {
      super(itemView);
      view = itemView;
      // Butter Knife fills the @BindView fields through the generated binding, which throws if
      // either id is missing from the row layout.
      ButterKnife.bind(this, itemView);
    }
  }
}
