/*
 * Shows packages as rows with a cover, a name and a price, and each row opens one of two screens.
 * Tapping the row starts AttactionsPackageActivity with the id, name and specification as separate
 * extras. Tapping the details text starts PackageDetailsActivity with the whole package serialized
 * in a bundle, plus the same three values under bundle keys. Both start from the context captured
 * in onCreateViewHolder, and neither click uses the inherited onItemClickListener.
 */
package com.jalromex.xjpai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.scenicspot.AttactionsPackageActivity;
import com.jalromex.xjpai.activity.scenicspot.PackageDetailsActivity;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.model.scenicspot.PackageDetailDtos;
import com.hyphenate.easeui.utils.ImageLoadUtil;

import java.util.List;

public class SetMealListAdapter extends BaseAdapter {

  /**
   * Used by reference. Both click handlers read elements from it, and getItemCount reads it, so it
   * must not be null.
   */
  private List<PackageDetailDtos> datas;
  /**
   * Set when a row is created. Both click handlers start activities from it, so a click can only
   * come after onCreateViewHolder has run.
   */
  private Context mContext ;
  public SetMealListAdapter(List<PackageDetailDtos> datas) {
    this.datas = datas;
  }
  private String specification;
  private String name;
  private String id;

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    mContext = parent.getContext();
    // Inflated with no parent, so the inflater does not apply the root layout parameters of the
    // item XML.
    return new ViewHolder(ViewGroup.inflate(mContext, R.layout.item_set_meal_list, null));
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ViewHolder viewHolder = (ViewHolder) holder;
    PackageDetailDtos dtos = datas.get(position);
    ImageLoadUtil.displayImage(mContext,dtos.getCover(),viewHolder.scenicspotIv);
    viewHolder.scenicspotItemName.setText(dtos.getName());
    viewHolder.scenicspotItemPrice.setText("¥"+dtos.getPrice());
    specification = dtos.getSpecification();
    name = dtos.getName();
    // The lambda keeps this bind's dtos object, so it sends the values of the element that was
    // bound at this moment.
    viewHolder.itemView.setOnClickListener(view -> {
      Intent intent = new Intent(mContext, AttactionsPackageActivity.class);
      // The row click passes the id under the key "id", while the details click uses "packageId".
      // Each target screen must read its own key.
      intent.putExtra("id", dtos.getId());
      intent.putExtra("name", dtos.getName());
      intent.putExtra("specification", dtos.getSpecification());
      mContext.startActivity(intent);
    });
    viewHolder.scenicspotTvDetails.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The element is read again at the captured position when the click happens. Unless the
        // list changes in between, this is the same element the row click uses.
        PackageDetailDtos packageData = datas.get(position);
        Intent intent = new Intent(mContext, PackageDetailsActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable requires PackageDetailDtos to be Serializable. The object travels whole,
        // and its specification, name and id also travel as separate strings.
        bundle.putSerializable("packageData",packageData);
        bundle.putString("specification", packageData.getSpecification());
        bundle.putString("name",packageData.getName());
        bundle.putString("packageId",packageData.getId());
        intent.putExtras(bundle);
        mContext.startActivity(intent);

      }
    });
  }

  @Override public int dataCount() {
    return 0;
  }

  /**
   * No separate view field is kept in this holder. The inherited itemView carries the row click.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.scenicspot_iv)
    ImageView scenicspotIv;
    @BindView(R.id.scenicspot_item_name)
    TextView scenicspotItemName;
    @BindView(R.id.scenicspot_item_price)
    TextView scenicspotItemPrice;
    @BindView(R.id.imagerview_left)
    ImageView imagerviewLeft;
    @BindView(R.id.scenicspot_tv_details)
    TextView scenicspotTvDetails;
    @BindView(R.id.scenicspot_default_choose)
    RelativeLayout scenicspotDefaultChoose;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }


  @Override public int getItemCount() {
    // The row count is the list size, not dataCount.
    return datas.size();
  }
}
