/*
 * Loads the user's guide orders of one type, given by the "tag" argument, into a RecyclerView
 * twenty at a time. Pull-to-refresh, a tap on the failure view, refresh() and an OK activity
 * result all reset pageNo to 1 and call initData. LoadMoreListener increments pageNo and calls
 * initData when the list is scrolled to the end. The callback either clears and refills the rows
 * or appends them, then sets the footer status and the listener's isLoading flag. That flag stays
 * true once a short or empty page shows there is no more data.
 */
package com.jalromex.xjpai.fragment.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.adapter.my.GuideOrderAdapter;
import com.jalromex.xjpai.api.AuthApi;
import com.jalromex.xjpai.base.BaseFragment;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.listener.LoadMoreListener;
import com.jalromex.xjpai.model.my.GuideOrderDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuideOrderFragmen extends BaseFragment {
    @BindView(R.id.order_sr)
    SwipeRefreshLayout orderSr;
    @BindView(R.id.order_rv)
    RecyclerView order_rv;
    private GuideOrderAdapter adapter;
    /**
     * When true, initData uses payGuideOrderList instead of guideOrderList, and the adapter
     * receives the same flag.
     */
    private boolean isHelp = false;//是否求助
    private String tag = "";
    private List<GuideOrderDto> guideOrderDtos = new ArrayList<>();
    private AuthApi authApi = Http.http.createApi(AuthApi.class);
    private int pageNo = 1;
    private LoadMoreListener loadMoreListener;

    @Override
    public int initContentView() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView() {
        // Requires an arguments Bundle. Missing keys default to "" and false.
        tag = getArguments().getString("tag", "");
        isHelp = getArguments().getBoolean("isHelp", false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        order_rv.setLayoutManager(manager);
        adapter = new GuideOrderAdapter(guideOrderDtos);
        adapter.setHelp(isHelp);
        order_rv.setAdapter(adapter);
        loadMoreListener = new LoadMoreListener(manager) {
            @Override
            public void onLoadMore() {
                // isLoading stays true until the success callback receives a full page of 20.
                pageNo++;
                isLoading = true;
                adapter.changeMoreStatus(1);
                initData();
            }
        };
        order_rv.addOnScrollListener(loadMoreListener);
        orderSr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                initData();
            }
        });
        // Shown for the first load only. Both callbacks dismiss it.
        basicActivity.showLoadingDialog();
        getFailure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basicActivity.showLoadingDialog();
                pageNo = 1;
                initData();
            }
        });
    }

    public void refresh() {
        pageNo = 1;
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            pageNo = 1;
            initData();
        }
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // The same 20 is the cut-off in success for deciding that no more pages follow.
        map.put("pageSize", 20);
        map.put("type", tag);
        String guideOrderList = BusicodeContants.guideOrderList;
        String busicode = isHelp ? BusicodeContants.payGuideOrderList : guideOrderList;
        authApi.guideOrderList(JsonCreatUtils.getInstance().jsonParamMap(busicode, map)).enqueue(new CallBack<List<GuideOrderDto>>() {
            @Override
            public void success(List<GuideOrderDto> list) {
                getFailure().setVisibility(View.GONE);
                basicActivity.dismissLoadingDialog();
                orderSr.setRefreshing(false);
                // Page 1 replaces the rows; later pages append to them. pageNo is read at response
                // time.
                if (pageNo == 1)
                    guideOrderDtos.clear();
                if (list == null || list.size() <= 0) {
                    // Example: with 20 guide orders, page 1 is full, giving status 0 and isLoading
                    // false. Scrolling then asks for page 2, which comes back empty and lands here
                    // with status 2. The no-data view stays hidden because pageNo is 2.
                    loadMoreListener.isLoading = true;
                    adapter.changeMoreStatus(2);
                    if (pageNo == 1)
                        getNodata().setVisibility(View.VISIBLE);
                } else {
                    getNodata().setVisibility(View.GONE);
                    guideOrderDtos.addAll(list);
                    if (list.size() < 20) {
                        loadMoreListener.isLoading = true;
                        adapter.changeMoreStatus(2);
                    } else {
                        loadMoreListener.isLoading = false;
                        adapter.changeMoreStatus(0);
                    }
                }
            }

            @Override
            public void fail(int code, String msg) {
                // The rows already loaded are kept. The retry view starts again from page 1.
                getFailure().setVisibility(View.VISIBLE);
                getNodata().setVisibility(View.GONE);
                orderSr.setRefreshing(false);
                basicActivity.dismissLoadingDialog();
                basicActivity.showMessage(msg);
            }
        });
    }
}
