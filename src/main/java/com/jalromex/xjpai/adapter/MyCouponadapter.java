/*
 * Lists coupons, showing each one's value, validity dates, package name, coupon number and a
 * background that depends on its type. The list and activity passed to the constructor are kept
 * for the adapter's lifetime. The type field is fixed at construction and picks one of two
 * background sets for every row. Inside a set, the coupon's quanType picks the image. Only the set
 * used when type is not 2 has a fallback image for an unlisted quanType.
 */
package com.jalromex.xjpai.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.model.my.CouponBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyCouponadapter extends RecyclerView.Adapter {
    private final BasicActivity context;
    private final List<CouponBean> arrayList;
    /**
     * When type is 2, the second background set is used; any other value uses the first set.
     */
    private int type;

    public MyCouponadapter(BasicActivity context, List<CouponBean> arrayList, int type) {
        this.context = context;
        this.arrayList = arrayList;
        this.type=type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the activity context against parent, and are not attached.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        CouponBean couponBean = arrayList.get(position);
        // The value is shown as plain text with no unit or formatting.
        viewHolder.couponValue.setText(String.valueOf(couponBean.getValue()));
        // A new formatter is made on each bind, so no formatter is shared between calls. It uses
        // the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Both times are read as milliseconds since the epoch. For example, in a UTC zone, a
        // createTime of 0 and an endTime of 86400000 show as "1970-01-01 - 1970-01-02".
        String startTime =sdf.format(new Date(couponBean.getCreateTime()));
        String endTime =sdf.format(new Date(couponBean.getEndTime()));
        viewHolder.couponValidity.setText(startTime+" - "+endTime);
        // A null or empty name is written as "", so a recycled row does not keep the previous
        // coupon's name.
        if (!TextUtils.isEmpty(couponBean.getPackageName())){
            viewHolder.couponScenicspotName.setText(couponBean.getPackageName());
        }else {
            viewHolder.couponScenicspotName.setText("");
        }
        viewHolder.couponId.setText("券号："+couponBean.getNo());
        // quanType: 1 scenic spot, 2 farm, 3 sojourn, 4 car, 5 guide
        if (type==2){
            // This switch has no default, so a quanType outside 1 to 5 leaves couponRoot with
            // whatever background it already had.
            switch (couponBean.getQuanType()) {
                case 1:
                    viewHolder.couponRoot.setBackgroundResource(R.mipmap.scenic_spot2);
                    break;
                case 2:
                    viewHolder.couponRoot.setBackgroundResource(R.mipmap.farm_g2);
                    break;
                case 3:
                    viewHolder.couponRoot.setBackgroundResource(R.mipmap.sojourn2);
                    break;
                case 4:
                    viewHolder.couponRoot.setBackgroundResource(R.mipmap.car_bg2);
                    break;
                case 5:
                    viewHolder.couponRoot.setBackgroundResource(R.mipmap.guide_bg2);
                    break;
            }
        }else {
            switch (couponBean.getQuanType()) {
                case 1:
                    viewHolder.couponRoot.setBackgroundResource(R.mipmap.scenic_spot_bg);
                    break;
                case 2:
                    viewHolder.couponRoot.setBackgroundResource(R.mipmap.farm_g);
                    break;
                case 3:
                    viewHolder.couponRoot.setBackgroundResource(R.mipmap.sojourn_bg);
                    break;
                case 4:
                    viewHolder.couponRoot.setBackgroundResource(R.mipmap.car_bg);
                    break;
                case 5:
                    viewHolder.couponRoot.setBackgroundResource(R.mipmap.guide_bg);
                    break;
                // Any other quanType, such as 0, gets the general coupon background.
                default:
                    viewHolder.couponRoot.setBackgroundResource(R.mipmap.coupon_bg);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // arrayList must be non-null. Because the list itself is kept, changes the caller makes to
        // it show up after a notify call.
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coupon_name)
        TextView couponName;
        @BindView(R.id.coupon_tips)
        TextView couponTips;
        @BindView(R.id.coupon_validity)
        TextView couponValidity;
        @BindView(R.id.coupon_id)
        TextView couponId;
        @BindView(R.id.coupon_validityLL)
        LinearLayout couponValidityLL;
        @BindView(R.id.coupon_scenicspotName)
        TextView couponScenicspotName;
        @BindView(R.id.coupon_value)
        TextView couponValue;
        @BindView(R.id.coupon_root)
        RelativeLayout couponRoot;

        ViewHolder(View view) {
            super(view);
            // ButterKnife fills the annotated fields through the matching binding class; a missing
            // id makes it throw.
            ButterKnife.bind(this, view);
        }
    }
}
