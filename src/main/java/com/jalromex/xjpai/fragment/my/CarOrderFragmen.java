/*
 * Loads the user's orders of one type, given by the "tag" argument, into a RecyclerView twenty at
 * a time. Pull-to-refresh, a tap on the failure view, refresh() and an OK activity result all
 * reset pageNo to 1 and call initData. Scrolling to the end goes through LoadMoreListener, which
 * first increments pageNo. initData picks its busicode from the isHelp argument. Its callback
 * clears or appends rows, sets the adapter's footer status and sets the listener's isLoading flag,
 * which decides whether more pages are requested. The first initView also creates a static
 * LBSTraceClient.
 */
package com.jalromex.xjpai.fragment.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.baidu.trace.LBSTraceClient;
import com.jalromex.xjpai.BaseApplication;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.adapter.my.CarOrderAdapter;
import com.jalromex.xjpai.api.AuthApi;
import com.jalromex.xjpai.base.BaseFragment;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.listener.LoadMoreListener;
import com.jalromex.xjpai.model.my.CarOrderDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarOrderFragmen extends BaseFragment {
    @BindView(R.id.order_sr)
    SwipeRefreshLayout orderSr;
    @BindView(R.id.order_rv)
    RecyclerView order_rv;
    private CarOrderAdapter adapter;
    private String tag = "";
    private List<CarOrderDto> carOrderDtos = new ArrayList<>();
    private AuthApi authApi = Http.http.createApi(AuthApi.class);
    private int pageNo = 1;
    private LoadMoreListener loadMoreListener;
    /**
     * Static, so all instances share one client. It is created from the application context on the
     * first initView, and nothing in this class clears it.
     */
    public static LBSTraceClient mClient;
    private boolean isHelp = false;//是否为求助

    @Override
    public int initContentView() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView() {
        if (mClient == null) {
            mClient = new LBSTraceClient(BaseApplication.getContext());
        }
        // getArguments() must return a Bundle, or this line throws. Missing keys fall back to ""
        // and false.
        tag = getArguments().getString("tag", "");
        isHelp = getArguments().getBoolean("isHelp", false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        order_rv.setLayoutManager(manager);
        adapter = new CarOrderAdapter(carOrderDtos, basicActivity);
        adapter.setHelp(isHelp);
        order_rv.setAdapter(adapter);
        loadMoreListener = new LoadMoreListener(manager) {
            @Override
            public void onLoadMore() {
                // pageNo rises before the request is sent, and isLoading is set true. Only the
                // success callback sets isLoading back to false, and only when a full page
                // arrives.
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
        // This dialog covers the first load. initData itself never shows it, but both callbacks
        // dismiss it.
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
        // 20 is also the threshold in success, where a page with fewer than 20 rows is treated as
        // the last one.
        map.put("pageSize", 20);
        map.put("type", tag);
        String busOrderList = BusicodeContants.busOrderList;
        String busicode = isHelp ? BusicodeContants.payBusOrderList : busOrderList;
        authApi.busOrderList(JsonCreatUtils.getInstance().jsonParamMap(busicode, map)).enqueue(new CallBack<List<CarOrderDto>>() {
            @Override
            public void success(List<CarOrderDto> list) {
                getFailure().setVisibility(View.GONE);
                basicActivity.dismissLoadingDialog();
                orderSr.setRefreshing(false);
                // pageNo is read when the response arrives, not when the request was sent. On page
                // 1 the old rows are dropped, so a refresh replaces the list instead of appending
                // to it.
                if (pageNo == 1)
                    carOrderDtos.clear();
                if (list == null || list.size() <= 0) {
                    // Example: with 40 orders, pages 1 and 2 each return 20, giving status 0 and
                    // isLoading false. Page 3 then returns nothing and lands here with status 2,
                    // and the no-data view stays hidden because pageNo is 3. With 45 orders, page
                    // 3 returns 5, which is below 20, so status 2 is set in the else branch
                    // instead.
                    loadMoreListener.isLoading = true;
                    adapter.changeMoreStatus(2);
                    if (pageNo == 1)
                        getNodata().setVisibility(View.VISIBLE);
                } else {
                    getNodata().setVisibility(View.GONE);
                    carOrderDtos.addAll(list);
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
                // Rows already in the list are kept. The retry view's click listener reloads from
                // page 1.
                getFailure().setVisibility(View.VISIBLE);
                getNodata().setVisibility(View.GONE);
                orderSr.setRefreshing(false);
                basicActivity.dismissLoadingDialog();
                basicActivity.showMessage(msg);
            }
        });
    }
}
