/*
 * Shows a single-choice list of coupons, one check box per row, where position 0 stands for using
 * no coupon. The selection is kept both in each CouponBean's selected flag and in mSelectedPos,
 * and the two must agree. A tap on an unchecked row does the following: it notifies the listener,
 * moves the flag from the old bean to the new one, unchecks the old row, and checks the tapped
 * box.
 */
package com.jalromex.xjpai.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.model.my.CouponBean;

import java.util.List;

public class CouponSelectAdapter extends RecyclerView.Adapter<CouponSelectAdapter.ViewHolder> {

  private List<CouponBean> couponBeans;
  /**
   * -1 means nothing is checked. Binding a bean whose flag is set moves this index to that bean's
   * position.
   */
  private int mSelectedPos = -1;//初始默认选择项为-1,即默认都不选
  /**
   * Used only to find the on-screen holder of the previously checked row.
   */
  private RecyclerView recyclerView;
  private BaseAdapter.OnItemClickListener onItemClickListener;

  public CouponSelectAdapter(List<CouponBean> couponBeans, RecyclerView recyclerView) {
    this.couponBeans = couponBeans;
    this.recyclerView = recyclerView;
  }

  public void setOnItemClickListener(BaseAdapter.OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  @Override
  public CouponSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_coupon_select, parent, false);
    return new CouponSelectAdapter.ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final CouponSelectAdapter.ViewHolder holder, final int position) {
    // A position past the list hides the row instead of binding data.
    if (couponBeans.size() > position) {
      holder.view.setVisibility(View.VISIBLE);
      CouponBean bean = couponBeans.get(position);
      // Position 0 always shows the no-coupon label, whatever its bean holds. For other rows, type
      // 1 reads as a cash coupon (value 10 gives 10元现金券) and any other type as a discount coupon.
      if (position == 0){
        holder.couponSelectMoney.setText("不使用优惠券");
      }else if (bean.getType() == 1){
        holder.couponSelectMoney.setText(bean.getValue()+"元现金券");
      }else {
        holder.couponSelectMoney.setText(bean.getValue()+"元优惠券");
      }

      if (bean.isSelected()) {
        // Rebinding recovers mSelectedPos from the beans, so a flag set before display is
        // honoured.
        mSelectedPos = position;
      }

      holder.couponSelectCheckBox.setChecked(bean.isSelected());

      // 处理checkbox选择事件
      holder.view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Tapping the row that is already checked does nothing, so a second tap cannot clear the
          // choice.
          if (position != mSelectedPos) {
            if (onItemClickListener != null) {
              // The listener runs before the flags change, so it still sees the old selection in
              // the beans.
              onItemClickListener.onItemClick(holder.view, position);
            }

            if (mSelectedPos >= 0) {
              // 通过bean存储CheckBox的选择状态
              couponBeans.get(mSelectedPos).setSelected(false);
            }
            couponBeans.get(position).setSelected(true);

            if (mSelectedPos >= 0) {
              // 通过ViewHolder改变被取消CheckBox的状态
              ViewHolder vh = (ViewHolder) recyclerView.findViewHolderForLayoutPosition(mSelectedPos);
              if (vh != null) {
                vh.couponSelectCheckBox.setChecked(false);
              } else {
                // 当vh == null 说明 该CheckBox哪怕只有1像素还是没有显示在屏幕上(此时切换马上重新绑定新的View)
                // 所以用notifyItemChanged() 去刷新
                notifyItemChanged(mSelectedPos);
              }
            }

            // 更新当前选择项的position
            mSelectedPos = position;
            holder.couponSelectCheckBox.setChecked(true);
          }
        }
      });
    } else {
      holder.view.setVisibility(View.GONE);
    }
  }

  @Override
  public int getItemCount() {
    return couponBeans == null ? 0 : couponBeans.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    public
    @BindView(R.id.couponSelect_money)
    TextView couponSelectMoney;
    public
    @BindView(R.id.couponSelect_checkBox)
    CheckBox couponSelectCheckBox;
    View view;

    ViewHolder(View itemView) {
      super(itemView);
      view = itemView;
      ButterKnife.bind(this, itemView);
    }
  }
}
