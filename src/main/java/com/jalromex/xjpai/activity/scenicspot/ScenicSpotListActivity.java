/*
 * Shows a list of places for one category, taken from the incoming bundle's "type" string, with a
 * card-style banner pager in the list header. init builds the adapter over pageDtoList, sets up
 * pull-to-refresh and item clicks, and inflates the header. It then requests the banners and the
 * first page of rows. getbannerList fills or hides the pager, and getviewspotPage adds rows to
 * pageDtoList and refreshes the adapter. The incoming bundle is kept and reused, with extra keys
 * added, as the argument for the detail, search and living screens.
 */
package com.jalromex.xjpai.activity.scenicspot;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.crazysunj.cardslideview.CardViewPager;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.SearchActivity;
import com.jalromex.xjpai.activity.living.LivingActivity;
import com.jalromex.xjpai.adapter.MyCardHandler;
import com.jalromex.xjpai.adapter.ScenicSpotAdapter;
import com.jalromex.xjpai.api.ScenicspotApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.scenicspot.BannerListDto;
import com.jalromex.xjpai.model.scenicspot.ScenicSpotListDto;
import com.jalromex.xjpai.utils.ButtonUtils;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScenicSpotListActivity extends BasicActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The same Bundle instance is changed and passed on each time. Keys set for one navigation,
     * such as scenicSpotId, h5 and searchType, therefore stay in it for later ones.
     */
    private Bundle bundle;

    private View headerView;
    @Override
    protected void onGetBundle(Bundle bundle) {
        this.bundle = bundle;
        // When "type" is missing, it falls back to the first of the three category strings
        // compared below.
        type = bundle.getString("type","景点");
    }
    @BindView(R.id.scenispotList_title)
    EaseTitleBar scenispotListTitle;
    @BindView(R.id.scenispotList_recyclelist)
    RecyclerView scenispotListRecyclelist;
    @BindView(R.id.scenispotList_sr)
    SwipeRefreshLayout scenispotListSr;
    /**
     * These header views are not annotation-bound; init looks them up from headerView.
     */
    CardViewPager scenispotListViewpager;
    TextView scenispotlistType;
    ScenicSpotAdapter adapter;


    /**
     * Requests the page numbered by pageNo. After any successful response, getviewspotPage calls
     * loadMoreEnd.
     */
    @Override
    public void onLoadMoreRequested() {
       getviewspotPage();
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_scenicspot;
    }
    private ScenicspotApi scenicspotApi = Http.http.createApi(ScenicspotApi.class);
    private List<ScenicSpotListDto> pageDtoList = new ArrayList<>();
    private String type = "";
    /**
     * One-based page number. It is reset to 1 on refresh and advanced only when a response holds
     * at least 1000 rows.
     */
    private int pageNo = 1;
    @Override
    protected void init() {
        // The adapter is built over pageDtoList itself, so clear and addAll on that list followed
        // by notifyDataSetChanged update the rows shown.
        adapter = new ScenicSpotAdapter(R.layout.item_scenicspot_list,pageDtoList,getApplicationContext());
        scenispotListTitle.setRightImageResource(R.mipmap.search_ss);

        scenispotListTitle.setTitle(type);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        scenispotListRecyclelist.setLayoutManager(manager);
        // Refresh resets pageNo first, so the success handler clears the old rows instead of
        // appending to them. It also reloads the banners.
        scenispotListSr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getviewspotPage();
                getbannerList();
            }
        });
        adapter.bindToRecyclerView(scenispotListRecyclelist);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Writes the chosen row's id and link into the shared bundle before opening the
                // detail screen.
                bundle.putString("scenicSpotId",pageDtoList.get(i).getId());
                bundle.putString("h5",pageDtoList.get(i).getLinkSite());
                readyGo(ScenicSpotDetailActivity.class,bundle);
            }
        });
        adapter.setOnLoadMoreListener(ScenicSpotListActivity.this);
        // Header holding the banner pager and the category label. Adding it to the adapter makes
        // it scroll with the list.
        headerView = (View) View.inflate(ScenicSpotListActivity.this,R.layout.layout_scenicspot_head,null);

        scenispotListViewpager = (CardViewPager) headerView.findViewById(R.id.scenispotList_viewpager);
        scenispotlistType = (TextView) headerView.findViewById(R.id.scenispotList_type);
        scenispotListViewpager.setCardPadding(17);//item padding;
        scenispotlistType.setText("热门"+type);
        // Only the third category string makes the header label clickable; it opens the living
        // screen with the shared bundle.
        if ("旅居".equals(type)) {
            scenispotlistType.setOnClickListener(v -> readyGo(LivingActivity.class, bundle));
        }
        adapter.addHeaderView(headerView);
        // The banner and page requests run in parallel. Each shows or uses the loading dialog and
        // dismisses it on its own result.
        getbannerList();
        showLoadingDialog();
        getviewspotPage();
    }

    private void switchNormal(){
        scenispotListViewpager.setCardTransformer(0f,0f);
        scenispotListViewpager.setCardPadding(0);//item padding;
        scenispotListViewpager.setCardMargin(0);//item间距
        scenispotListViewpager.notifyUI(1);
    }

    /**
     * Card style uses transformer values 180 and 0.2, padding 44 and margin 17, applied by
     * notifyUI(0). switchNormal sets these to zero and passes 1.
     */
    private void switchCard(){
        scenispotListViewpager.setCardTransformer(180f,0.2f);
        scenispotListViewpager.setCardPadding(44f);//item padding;
        scenispotListViewpager.setCardMargin(17f);//item间距
        //传入0 加载自带动画，变为卡片样式
        scenispotListViewpager.notifyUI(0);
    }
    @Override
    protected void initListener() {
        scenispotListTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap on the search icon that ButtonUtils reports as too fast.
                if (ButtonUtils.isFastDoubleClick(R.id.right_img)){
                    return;
                }
                // Maps the category string to a SearchType. Any other type adds no searchType, so
                // the bundle keeps whatever value it already held.
                if ("景点".equals(type))
                    bundle.putSerializable("searchType",SearchActivity.SearchType.scenicSpot);
                else if ("农庄".equals(type))
                    bundle.putSerializable("searchType",SearchActivity.SearchType.farm);
                else if ("旅居".equals(type))
                    bundle.putSerializable("searchType",SearchActivity.SearchType.living);
                readyGo(SearchActivity.class,bundle);
            }
        });
        scenispotListTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void getbannerList() {
        showLoadingDialog();
        // The banner request is tagged with the current type string.
        scenicspotApi.getBannerList(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.getbannerList,"tag",type)).enqueue(new CallBack<List<BannerListDto>>() {
            @Override
            public void success(List<BannerListDto> responseDto) {
                dismissLoadingDialog();
                // A null or empty result hides the pager. Otherwise the banners are bound with a
                // MyCardHandler built from the bundle's "groupId", and the pager switches to card
                // style.
                if (responseDto != null && responseDto.size() > 0){
                    scenispotListViewpager.setVisibility(View.VISIBLE);
                    scenispotListViewpager.bind(getSupportFragmentManager(), new MyCardHandler(bundle.getString("groupId")), responseDto);
                    switchCard();
                }else {
                    scenispotListViewpager.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(int errorCode, String msg) {
                dismissLoadingDialog();
                showMessage(msg);
            }
        });
    }
    private void getviewspotPage() {
        // Sends type code 1, 2 or 3 for the three category strings, and omits the code for any
        // other type.
        Map map = new HashMap();
        if ("景点".equals(type)){
            map.put("type",1);
        }else if ("农庄".equals(type)){
            map.put("type",2);
        }else if ("旅居".equals(type)){
            map.put("type",3);
        }
        map.put("pageSize",1000);
        map.put("pageNumber",pageNo);
        // When nothing is stored under these Hawk keys, the coordinates default to 0 and the city
        // id to the fixed fallback.
        map.put("lat",Hawk.get("currLatitude",0d));
        map.put("lng",Hawk.get("currLongitude",0d));
        map.put("cityId",Hawk.get("DestinationChoiceCityId","2054"));
        scenicspotApi.getScenicSpotlist(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.getviewspotPage,map)).enqueue(new CallBack<List<ScenicSpotListDto>>() {
            @Override
            public void success(List<ScenicSpotListDto> list) {
                dismissLoadingDialog();
                scenispotListSr.setRefreshing(false);
                // A null or empty result leaves the existing rows in place, even on page 1. For
                // example, a first load of 30 rows fills the list with 30 and leaves pageNo at 1,
                // since 30 < 1000. A refresh returning 25 rows then clears the list and leaves 25.
                if (list != null && list.size() > 0){
                    if (pageNo == 1){
                        pageDtoList.clear();
                    }

                    pageDtoList.addAll(list);
                    // Logs only the first row of the response.
                    Log.d("ScenicSpotList","List ScenicSpotListDto="+list.get(0).toString());

                    if (list.size() >= 1000){
                        pageNo++;
                    }
                }
                // loadMoreEnd runs after every success, so the adapter reports no more data
                // whatever value pageNo now holds.
                adapter.loadMoreEnd();

                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int errorCode, String msg) {
                // On failure, the refresh indicator and dialog are stopped and the message is
                // shown, with pageNo and the rows unchanged.
                scenispotListSr.setRefreshing(false);
                dismissLoadingDialog();
                showMessage(msg);
            }
        });
    }
}
