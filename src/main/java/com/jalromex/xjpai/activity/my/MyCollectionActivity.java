/*
 * Shows the user's collected packages in a two-column grid that can be pulled to refresh, loading
 * them from the server 20 at a time. init wires the adapter, a LoadMoreListener subclass and a
 * refresh listener, then fetches page 1. Every fetch goes through getData. Its callback either
 * replaces or extends arrayList, the list given to CollectionAdapter. pageNo and
 * loadMoreListener.isLoading carry the paging state between scrolling, refreshing, the retry view
 * and the callback.
 */
package com.jalromex.xjpai.activity.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.adapter.CollectionAdapter;
import com.jalromex.xjpai.api.MyAPI;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.listener.LoadMoreListener;
import com.jalromex.xjpai.model.my.CollectPackageBean;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
*我的收藏
 */
public class MyCollectionActivity extends BasicActivity {

    @BindView(R.id.collection_title)
    EaseTitleBar collectionTitle;
    @BindView(R.id.collection_recy)
    RecyclerView collectionRecy;
    @BindView(R.id.collection_swRef)
    SwipeRefreshLayout colloectionSr;

    private MyAPI myAPi = Http.http.createApi(MyAPI.class);
    /**
     * Holds the page the server last returned. It is read only inside the success callback.
     */
    private List<CollectPackageBean> beanList;
    /**
     * Given to CollectionAdapter in init. The callback clears and extends this same list instead
     * of handing the adapter a new one.
     */
    private List<CollectPackageBean> arrayList=new ArrayList<>();
    /**
     * Number of the page to request next. Refresh and the retry view reset it to 1, and load-more
     * increments it.
     */
    private int pageNo=1;
    private CollectionAdapter adapter;
    private LoadMoreListener loadMoreListener;
    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init() {
        adapter=new CollectionAdapter(arrayList);
        collectionRecy.setAdapter(adapter);
        GridLayoutManager manager=new GridLayoutManager(this,2);
        // Load-more hook. It moves to the next page and sets isLoading before requesting.
        // isLoading stays true until the callback sees a full page of 20 and sets it back to
        // false.
        loadMoreListener = new LoadMoreListener(manager)
        {
            @Override
            public void onLoadMore()
            {
                pageNo++;
                isLoading = true;
                adapter.changeMoreStatus(1);
                getData();
            }
        };
        // The same GridLayoutManager goes to both the listener and the RecyclerView, so the
        // listener reads positions from the grid actually on screen.
        collectionRecy.setLayoutManager(manager);
        collectionRecy.addOnScrollListener(loadMoreListener);
        // 下拉刷新
        colloectionSr.setOnRefreshListener (new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the callback clear arrayList before adding, so
                // refreshed results replace the old ones.
                pageNo=1;
                getData();
            }
        });

        // The dialog shown here is dismissed in both success and fail.
        showLoadingDialog ();
        getData();
    }

    public void getData()
    {

        HashMap<String,Object> map=new HashMap<>();

        map.put("pageNumber",pageNo);
        // The page size 20 sent here matches the size check in the callback that decides whether
        // more pages exist.
        map.put("pageSize","20");
        map.put("type","1");

        myAPi.collectList(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.collectList,map)).enqueue(new CallBack <List <CollectPackageBean>>() {
            @Override
            public void success(List <CollectPackageBean> response) {
                getFailure().setVisibility(View.GONE);
                dismissLoadingDialog();
                colloectionSr.setRefreshing (false);
                beanList=response;
                // For example, a refresh with pageNo 1 clears the grid first, while load-more with
                // pageNo 3 appends to pages 1 and 2.
                if(pageNo==1){
                    arrayList.clear();
                }
                if(beanList!=null&&beanList.size()>0)
                {
                    getNodata().setVisibility(View.GONE);
                    arrayList.addAll(beanList);
                    // A short page, e.g. 7 items, is treated as the last page: isLoading stays
                    // true and the status becomes 2. A full page of 20 re-enables loading with
                    // status 0.
                    if(beanList.size()<20){
                        loadMoreListener.isLoading=true;
                        adapter.changeMoreStatus(2);

                    }else{
                        loadMoreListener.isLoading=false;
                        adapter.changeMoreStatus(0);
                    }
                }else
                {
                    // A null or empty response also stops loading. The no-data view appears only
                    // when page 1 is empty, so an empty later page keeps the earlier items
                    // visible.
                    loadMoreListener.isLoading=true;
                    adapter.changeMoreStatus(2);
                    if(pageNo==1){
                        getNodata().setVisibility(View.VISIBLE);
                    }

                }
            }
            @Override
            public void fail( int code , String message) {
                // The retry view is shown and the no-data view hidden, so the two never appear
                // together after a failure.
                getFailure().setVisibility(View.VISIBLE);
                getNodata().setVisibility(View.GONE);
                dismissLoadingDialog();
                colloectionSr.setRefreshing (false);
                dismissLoadingDialog ();
                showMessage (message);
            }
        });
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initListener() {
        //标题栏接口
        collectionTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCollectionActivity.this.finish();
            }
        });
        // Tapping the retry view reloads from page 1 with the loading dialog, like the first load
        // in init.
        getFailure().setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v){
                showLoadingDialog ();
                pageNo=1;
                getData();
            }
        });

    }

}
