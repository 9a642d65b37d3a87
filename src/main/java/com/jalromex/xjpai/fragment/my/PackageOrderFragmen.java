/*
 * Shows a paged list of package orders from the server, with pull-to-refresh, loading of further
 * pages on scroll, and a retry view when a request fails. initView reads the "tag" and "isHelp"
 * arguments, attaches the adapter to the shared packageOrderDtos list, and installs the scroll and
 * refresh listeners. initData sends the current pageNo and applies the reply. Three pieces of
 * state work together: pageNo, the load-more listener's isLoading flag and the adapter's footer
 * status. A full page of 20 keeps paging open, and a shorter or empty page closes it.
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
import com.jalromex.xjpai.adapter.my.PackageOrderAdapter;
import com.jalromex.xjpai.api.AuthApi;
import com.jalromex.xjpai.base.BaseFragment;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.listener.LoadMoreListener;
import com.jalromex.xjpai.model.my.PackageOrderDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品订单界面
 */

public class PackageOrderFragmen extends BaseFragment {

    @BindView(R.id.order_sr)
    SwipeRefreshLayout orderSr;
    @BindView(R.id.order_rv)
    RecyclerView order_rv;

    /**
     * The adapter is built over packageOrderDtos itself, so the callback changes that list in
     * place instead of handing the adapter a new one.
     */
    private PackageOrderAdapter adapter;
    private LoadMoreListener loadMoreListener;
    /**
     * Sent as the "type" field of every request; it is empty when the argument is absent.
     */
    private String tag = "";
    /**
     * Chooses payPackageOrderList instead of packageOrderList as the busi code, and is also passed
     * to the adapter.
     */
    private boolean isHelp = false;
    private List<PackageOrderDto> packageOrderDtos = new ArrayList<>();
    private AuthApi authApi = Http.http.createApi(AuthApi.class);
    /**
     * The page index starts at 1. Page 1 replaces the list contents, and any higher page appends
     * to them.
     */
    private int pageNo = 1;

    @Override
    public int initContentView() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView() {
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle or this line throws.
        tag = getArguments().getString("tag", "");
        isHelp = getArguments().getBoolean("isHelp", false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        order_rv.setLayoutManager(mLayoutManager);
        adapter = new PackageOrderAdapter(packageOrderDtos);
        adapter.setHelp(isHelp);
        order_rv.setAdapter(adapter);
        // Scrolling near the end advances the page, marks the adapter footer as loading (status 1)
        // and sets isLoading. That blocks further triggers until the reply sets the flag again.
        loadMoreListener = new LoadMoreListener(mLayoutManager) {
            @Override
            public void onLoadMore() {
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
                refresh();
            }
        });
        // The dialog is shown before the first request and dismissed in both success and fail.
        basicActivity.showLoadingDialog();
        getFailure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basicActivity.showLoadingDialog();
                // Retry always starts again from page 1, whatever page failed.
                pageNo = 1;
                initData();
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the started screen returns RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    /**
     * Unlike the retry click, refresh shows no loading dialog; the swipe spinner is the only
     * indicator.
     */
    public void refresh() {
        pageNo = 1;
        initData();

    }

    @Override
    public void initData() {

        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // The page size of 20 is the same threshold success uses to decide whether more pages
        // exist.
        map.put("pageSize", 20);
        map.put("type", tag);
        String busiCode = BusicodeContants.packageOrderList;
        if (isHelp) {
            busiCode = BusicodeContants.payPackageOrderList;
        }
        authApi.packageOrderDto(JsonCreatUtils.getInstance().jsonParamMap(busiCode, map)).enqueue(new CallBack<List<PackageOrderDto>>() {
            @Override
            public void success(List<PackageOrderDto> data) {
                getFailure().setVisibility(View.GONE);
                basicActivity.dismissLoadingDialog();
                // The swipe spinner is stopped on every reply, whether it refreshed or loaded
                // more.
                orderSr.setRefreshing(false);
                if (data != null && data.size() > 0) {
                    getNodata().setVisibility(View.GONE);
                    // The list is cleared only when page 1 returns items.
                    if (pageNo == 1) {
                        packageOrderDtos.clear();
                    }
                    packageOrderDtos.addAll(data);
                    // With 20 items, isLoading becomes false and the footer is set to 0, so
                    // scrolling can fetch pageNo + 1. With, say, 7 items this is the last page:
                    // isLoading stays true and the footer shows 2.
                    if (data.size() < 20) {
                        loadMoreListener.isLoading = true;
                        adapter.changeMoreStatus(2);
                    } else {
                        loadMoreListener.isLoading = false;
                        adapter.changeMoreStatus(0);
                    }
                } else {
                    // An empty reply ends paging. The no-data view appears only for page 1, so an
                    // empty later page keeps the items already shown.
                    loadMoreListener.isLoading = true;
                    adapter.changeMoreStatus(2);
                    if (pageNo == 1) {
                        getNodata().setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void fail(int code, String msg) {
                // pageNo is not changed here, so after a failed load-more it still holds the page
                // that failed, and isLoading is left as it was.
                getFailure().setVisibility(View.VISIBLE);
                getNodata().setVisibility(View.GONE);
                orderSr.setRefreshing(false);
                basicActivity.dismissLoadingDialog();
                basicActivity.showMessage(msg);
            }
        });
    }
}
