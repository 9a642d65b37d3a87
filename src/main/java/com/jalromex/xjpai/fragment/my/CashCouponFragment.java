/*
 * Lists the user's coupons of one type in a RecyclerView, using the type set through setType
 * before the view is created. initData sends one unpaged request with that type and status "0". On
 * success it replaces the list contents and shows or hides the no-data view. On failure it shows
 * the retry view, whose click reloads.
 */
package com.jalromex.xjpai.fragment.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.adapter.MyCouponadapter;
import com.jalromex.xjpai.api.MyAPI;
import com.jalromex.xjpai.base.BaseFragment;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.my.CouponBean;

import java.util.ArrayList;
import java.util.List;

public class CashCouponFragment extends BaseFragment {
    @BindView(R.id.coupon_rv)
    RecyclerView couponRv;
    private int type;
    private MyAPI myAPi = Http.http.createApi(MyAPI.class);
    private List<CouponBean> arrayList = new ArrayList<>();
    private MyCouponadapter myCouponadapter;

    /**
     * Call this before initView, because the adapter gets type when it is constructed and later
     * changes do not reach it. initData does read the current value on each call.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_cash_coupon;
    }

    @Override
    public void initView() {
        couponRv.setLayoutManager(new LinearLayoutManager(mContext));
        myCouponadapter = new MyCouponadapter(basicActivity, arrayList, type);
        couponRv.setAdapter(myCouponadapter);
        getFailure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basicActivity.showLoadingDialog();
                initData();
            }
        });
    }

    @Override
    public void initData() {
        // type is sent as a string through type + "", so if setType was never called it goes out
        // as "0".
        myAPi.userCouponList(JsonCreatUtils.getInstance().jsonParamTwo(BusicodeContants.selectByUserIdAndType,"type", type + "","status","0")).enqueue(new CallBack<List<CouponBean>>() {
            @Override
            public void success(List<CouponBean> list) {
                getFailure().setVisibility(View.GONE);
                basicActivity.dismissLoadingDialog();
                System.out.print(list);
                // The list is cleared before the check, so a null or empty response leaves no old
                // rows.
                arrayList.clear();
                if (list != null && list.size() > 0) {
                    getNodata().setVisibility(View.GONE);
                    arrayList.addAll(list);
                } else
                    getNodata().setVisibility(View.VISIBLE);
                // This runs in both branches, so an emptied list is redrawn as well.
                myCouponadapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int code, String msg) {
                // arrayList is changed only on success, so a failed reload leaves the current
                // coupons on screen.
                getFailure().setVisibility(View.VISIBLE);
                getNodata().setVisibility(View.GONE);
                basicActivity.dismissLoadingDialog();
                basicActivity.showMessage(msg);
            }
        });
    }
}
