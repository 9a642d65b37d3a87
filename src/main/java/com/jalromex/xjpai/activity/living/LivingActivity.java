/*
 * Shows a screen with an auto-playing image banner above a paged, pull-to-refresh list of farm
 * items, both fetched through ScenicspotApi. init wires the views and listeners, then requests the
 * banner and the first page. Scrolling to the end raises pageNo and asks for the next page, while
 * a swipe refresh resets pageNo to 1 and reloads both. Each page reply is added to pageDtoLists,
 * which the adapter shares, and the reply's size decides through loadMoreListener.isLoading
 * whether more pages may be requested. Tapping a banner image opens FarmDetailsActivity with that
 * banner's target id.
 */
package com.jalromex.xjpai.activity.living;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.farm.FarmDetailsActivity;
import com.jalromex.xjpai.adapter.FarmRecyclerViewAdapter;
import com.jalromex.xjpai.api.ScenicspotApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.listener.LoadMoreListener;
import com.jalromex.xjpai.model.scenicspot.BannerListDto;
import com.jalromex.xjpai.model.scenicspot.FarmListDto;
import com.jalromex.xjpai.utils.BannerUtils;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des:旅居页面
 */

public class LivingActivity extends BasicActivity {
    /**
     * The annotated view fields are assigned directly by LivingActivity_ViewBinding, so they
     * cannot be private and hold views only once that binding has run.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recyclelist)
    RecyclerView recyclelist;
    @BindView(R.id.createparty_toolbar)
    View titleRoot;

    @BindView(R.id.im_Nodata)
    ImageView imNodata;

    @BindView(R.id.order_sr)
    SwipeRefreshLayout orderSr;


    /**
     * Holds the last non-empty banner reply; the click handler indexes it by banner position,
     * which lines up because imlist is built from it in the same order.
     */
    private List<BannerListDto> bannerListDtos;
    /**
     * Image addresses in the same order as bannerListDtos, cleared and rebuilt on every banner
     * reply.
     */
    private List<String> imlist = new ArrayList<>();
    private ScenicspotApi scenicspotApi = Http.http.createApi(ScenicspotApi.class);

    private List<FarmListDto> pageDtoList;
    /**
     * The same list instance is handed to the adapter, so clearing or appending here changes what
     * the adapter shows.
     */
    private List<FarmListDto> pageDtoLists = new ArrayList<>();
    private FarmRecyclerViewAdapter farmRecyclerViewAdapter;

    private LoadMoreListener loadMoreListener;
    /**
     * One-based page counter sent as pageNumber: raised before a load-more request, reset to 1 on
     * refresh and stepped back when a later page fails.
     */
    private int pageNo = 1;

    private String groupId = "";

    @Override
    protected int getViewId() {
        return R.layout.activity_living;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init() {
        setTitle(titleRoot,"旅居");
        // getStringExtra gives null when the extra is absent, replacing the empty default, and
        // that value is what the adapter receives.
        groupId = getIntent().getStringExtra("groupId");
        BannerUtils.setBannerHalf(banner,this);
        farmRecyclerViewAdapter = new FarmRecyclerViewAdapter(LivingActivity.this,pageDtoLists,groupId);
        recyclelist.setLayoutManager(new LinearLayoutManager(this));
        recyclelist.setAdapter(farmRecyclerViewAdapter);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent farmDetails = new Intent(LivingActivity.this, FarmDetailsActivity.class);
                farmDetails.putExtra("farmID",bannerListDtos.get(position).getToId());
                startActivity(farmDetails);
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // The manager set here replaces the earlier one and is the instance LoadMoreListener
        // watches, so the listener and the RecyclerView must share it.
        recyclelist.setLayoutManager(mLayoutManager);
        //ItemAnimator
        recyclelist.setItemAnimator(new DefaultItemAnimator());
        // isLoading is set before the request so further scroll events do not start another load
        // until the reply decides; after page 1, the next scroll sends pageNumber 2.
        loadMoreListener = new LoadMoreListener(mLayoutManager) {
            @Override
            public void onLoadMore() {
                pageNo++;
                isLoading = true;
                getviewspotPage();
            }
        };
        recyclelist.addOnScrollListener(loadMoreListener);

        orderSr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With pageNo back at 1, the reply clears pageDtoLists before adding, so a refresh
                // replaces the list instead of growing it.
                pageNo = 1;
                getviewspotPage();
                getbannerList();
            }
        });

        getbannerList();
        getviewspotPage();
    }

    /**
     * 获取轮播图信息
     */
    private void getbannerList() {
        showLoadingDialog();
        // Sends the getbannerList business code with a single "tag" parameter.
        scenicspotApi.getBannerList(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.getbannerList,"tag","旅居"))
                .enqueue(new CallBack<List<BannerListDto>>() {
                    @Override
                    public void success(List<BannerListDto> response) {
                        // imlist is cleared first so a refresh does not repeat images; an empty or
                        // null reply leaves the banner and bannerListDtos as they were.
                        imlist.clear();
                        if (response != null && response.size() >0){
                            bannerListDtos = response;
                            for (int i = 0 ; i < bannerListDtos.size();i++){
                                imlist.add(bannerListDtos.get(i).getImage());
                            }

                            banner.update(imlist);
                            banner.setImageLoader(new ImageLoader() {
                                @Override
                                public void displayImage(Context context, Object path, ImageView imageView) {
                                    ImageLoadUtil.displayImage(context,(String)path,imageView);
                                }
                            });
                            // Slides change every 3000 ms once start is called.
                            banner.setIndicatorGravity(7);
                            banner.setDelayTime(3000);
                            banner.start();

                            dismissLoadingDialog();
                        }else{
                            dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoadingDialog();
                        showMessage(msg);
                    }
                });
    }

    /**
     * 分页获取旅居列表
     */
    private void getviewspotPage() {
        showLoadingDialog();
        Map<String,Object> map = new HashMap<>();
        map.put("type",3);
        // The page size of 10 is also the threshold below that decides whether a reply was the
        // last page.
        map.put("pageSize",10);
        map.put("pageNumber",pageNo);
        // Location comes from Hawk storage with 0.0 as the default, and the city id falls back to
        // a fixed default string.
        map.put("lat",Hawk.get("currLatitude",0.0));
        map.put("lng",Hawk.get("currLongitude",0.0));
        map.put("cityId",Hawk.get("DestinationChoiceCityId","2054"));
        scenicspotApi.getSpotPagelists(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.getviewspotPage,map))
                .enqueue(new CallBack<List<FarmListDto>>() {
                    @Override
                    public void success(List<FarmListDto> response) {
                        // A non-empty reply hides the no-data image and shows the list; on page 1
                        // the old items are dropped before the new ones are added.
                        if (response != null && response.size() > 0){
                            dismissLoadingDialog();
                            orderSr.setRefreshing(false);
                            if (response != null && response.size() > 0) {
                                imNodata.setVisibility(View.GONE);
                                recyclelist.setVisibility(View.VISIBLE);
                                orderSr.setRefreshing(false);
                                if (pageNo == 1) pageDtoLists.clear();

                                pageDtoLists.addAll(response);
                                // A short page ends paging: isLoading stays true so the listener
                                // stops firing and the adapter gets status 2, while a full page of
                                // 10 re-enables loading with status 0; 23 items arrive as 10, 10
                                // and 3, and the third page stops further requests.
                                if (response.size() < 10) {
                                    loadMoreListener.isLoading = true;
                                    farmRecyclerViewAdapter.changeMoreStatus(2);
                                }else {
                                    loadMoreListener.isLoading = false;
                                    farmRecyclerViewAdapter.changeMoreStatus(0);
                                }
                            } else {
                                loadMoreListener.isLoading = false;
                                farmRecyclerViewAdapter.changeMoreStatus(2);
                                if (pageNo == 1) {
                                    dismissLoadingDialog();
                                }
                                orderSr.setRefreshing(false);
                                dismissLoadingDialog();
                            }
                            dismissLoadingDialog();
                            orderSr.setRefreshing(false);

                        }else{
                            // An empty or null first page shows the no-data image and hides the
                            // list, but keeps the old items in pageDtoLists.
                            dismissLoadingDialog();
                            // For a later page that comes back empty, isLoading stays true from
                            // onLoadMore, so no further page is requested while the adapter gets
                            // status 2.
                            if (pageNo == 1) {
                                imNodata.setVisibility(View.VISIBLE);
                                recyclelist.setVisibility(View.GONE);
                            } else {
                                farmRecyclerViewAdapter.changeMoreStatus(2);
                            }
                            orderSr.setRefreshing(false);
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // On failure the list is kept and a later page is stepped back so it can
                        // be requested again; the dialog and the refresh spinner are stopped.
                        if (pageNo > 1) {
                            // If page 3 fails, pageNo returns to 2, so the next scroll to the end
                            // requests page 3 again.
                            pageNo--;
                            loadMoreListener.isLoading = false;
                        }
                        dismissLoadingDialog();
                        showMessage(msg);
                        orderSr.setRefreshing(false);
                    }
                });
    }


    /**
     * All listeners are set up in init, so this hook has nothing to add.
     */
    @Override
    protected void initListener() {

    }

}
