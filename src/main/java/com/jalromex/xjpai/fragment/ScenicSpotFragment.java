/*
 * Shows the destination screen: a banner carousel and a paged list of scenic spots for one city,
 * with pull-to-refresh, scroll-to-load-more and a city picker. initView builds the list and banner
 * and sends the first banner and list requests. If no destination city id is stored, it also
 * starts a location fix that stores the located city and reloads. The chosen city's id, name and
 * code live in Hawk under the DestinationChoice keys. Both the location callback and the picker
 * result in onActivityResult write them and post "upDataCity" on EventBus. getviewspotPage reads
 * pageNo and selectCity to build each request, and a request counter lets only the newest reply
 * change the list.
 */
package com.jalromex.xjpai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.scenicspot.ScenicSpotDetailActivity;
import com.jalromex.xjpai.activity.scenicspot.ScenicSpotListActivity;
import com.jalromex.xjpai.adapter.ScenicSpotListAdapter;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.api.ScenicspotApi;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.base.BaseFragment;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.listener.LoadMoreListener;
import com.jalromex.xjpai.model.scenicspot.BannerListDto;
import com.jalromex.xjpai.model.scenicspot.ScenicSpotListDto;
import com.jalromex.xjpai.utils.BannerUtils;
import com.jalromex.xjpai.utils.MyScrollview;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.lljjcoder.bean.CityListBean;
import com.lljjcoder.style.citylist.CityListSelectActivity;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScenicSpotFragment extends BaseFragment {
    private final static String TAG = "ScenicSpotFragment";
    @BindView(R.id.destination_back)
    ImageView back;
    @BindView(R.id.destination_city)
    TextView destination_city;
    @BindView(R.id.destination_Hotpackage)
    RecyclerView destinationHotpackage;
    @BindView(R.id.scrollView)
    MyScrollview scrollView;
    @BindView(R.id.order_sr)
    SwipeRefreshLayout orderSr;
    @BindView(R.id.destination_title)
    TextView title;
    @BindView(R.id.banner)
    Banner banner;

    private ScenicSpotListAdapter scenicSpotListAdapter;
    private LoadMoreListener loadMoreListener;
    /**
     * Counts list requests. Each getviewspotPage call takes the next value, and a successful reply
     * is applied only if its value is still the latest. For example, with calls 3 and 4 both
     * pending, the reply to 3 is dropped.
     */
    private int listRequests;

    private PartyApi partyApi = Http.http.createApi(PartyApi.class);
    /**
     * Image URLs for the carousel, rebuilt from bannerListDtos on each banner reply. Index i in
     * both lists is the same banner, which the banner click handler relies on.
     */
    List<String> imlist = new ArrayList<>();
    private ScenicspotApi scenicspotApi = Http.http.createApi(ScenicspotApi.class);

    private List<ScenicSpotListDto> scenicSpotListDtos = new ArrayList<>();
    private List<BannerListDto> bannerListDtos = new ArrayList<>();

    /**
     * Page sent as pageNumber, starting at 1. Refresh resets it to 1, load-more adds one, and a
     * failed later page steps it back.
     */
    private int pageNo = 1;

    private String city;    // 选择城市进行获取景点数据所用参数

    /**
     * A reply shorter than this counts as the last page. With 37 items paging ends; with 50,
     * load-more stays enabled.
     */
    private static final int PAGE_SIZE = 50;
    private LocationClient locationClient;
    private LocationClientOption option;
    private static final int REQUEST_CODE_PICK_CITY = 0;
    /**
     * The list request sends cityId only when this is true: a destination city is stored, or a
     * location fix or the picker has set one.
     */
    private boolean selectCity = !TextUtils.isEmpty(Hawk.get("DestinationChoiceCityId", ""));

    /**
     * Empty unless the arguments carry a groupId. It is passed on to every screen opened from
     * here.
     */
    private String groupId = "";

    @Override
    public int initContentView() {
        return R.layout.fragmet_scenicspot;
    }

    @Override
    public void initView() {
        if(getArguments() != null) {
            groupId = getArguments().getString("groupId");
            // A non-empty groupId shows the back button and centers the title.
            if(!TextUtils.isEmpty(groupId)) {
                back.setVisibility(View.VISIBLE);
                title.setGravity(Gravity.CENTER);
            }
        }
        BannerUtils.setBannerHalf(banner,getActivity());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("groupId", groupId);
                // position indexes bannerListDtos, which matches the image order given to the
                // carousel.
                bundle.putString("scenicSpotId",bannerListDtos.get(position).getToId());
                bundle.putString("h5",bannerListDtos.get(position).getLinkUrl());
                readyGo(ScenicSpotDetailActivity.class,bundle);
            }
        });

        getbannerList();

        // The adapter is given scenicSpotListDtos, the same list the request callbacks clear and
        // append to before notifying.
        scenicSpotListAdapter = new ScenicSpotListAdapter(scenicSpotListDtos);
        scenicSpotListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("groupId", groupId);
                // position indexes scenicSpotListDtos, so the list must not change between a
                // layout pass and a click.
                bundle.putString("scenicSpotId",scenicSpotListDtos.get(position).getId());
                bundle.putString("h5",scenicSpotListDtos.get(position).getLinkSite());
                readyGo(ScenicSpotDetailActivity.class,bundle);

            }
        });
        destinationHotpackage.setLayoutManager(new LinearLayoutManager(getActivity()));
        destinationHotpackage.setAdapter(scenicSpotListAdapter);
        destinationHotpackage.setItemAnimator(new DefaultItemAnimator());
        destinationHotpackage.addItemDecoration(new DividerItemDecoration(basicActivity, DividerItemDecoration.VERTICAL));

        // This manager replaces the one set just above. The load-more listener below is built on
        // it, so both track the manager the list really uses.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        destinationHotpackage.setLayoutManager(manager);

        loadMoreListener = new LoadMoreListener(manager) {
            @Override
            public void onLoadMore() {
                // isLoading set here stays true until a full page or a failure clears it. A short
                // or empty later page leaves it true, which ends paging.
                pageNo++;
                isLoading = true;
                scenicSpotListAdapter.changeMoreStatus(1);
                getviewspotPage();
            }
        };
        destinationHotpackage.setHasFixedSize(true);
        destinationHotpackage.setNestedScrollingEnabled(false);
        destinationHotpackage.addOnScrollListener(loadMoreListener);
        orderSr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the success handler clear the list before adding, so a refresh
                // replaces the list instead of appending to it. The banner is reloaded too.
                pageNo = 1;
                getviewspotPage();
                getbannerList();
            }
        });

        // This first request may go without cityId. If a location fix arrives later, its request
        // supersedes this one through the counter.
        getviewspotPage();

        // Label fallback order: the stored destination name, then currCityName, then the literal
        // "长沙".
        destination_city.setText(Hawk.get("DestinationChoiceCityName",Hawk.get("currCityName","长沙")));
        EventBus.getDefault().register(this);
        // A location fix is taken only when no destination city id is stored yet.
        if (TextUtils.isEmpty(Hawk.get("DestinationChoiceCityId",""))){
            locationClient = new LocationClient(mContext);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    location.getAddrStr();    //获取详细地址信息
                    location.getCountry();    //获取国家
                    String province = location.getProvince();    //获取省份
                    String adcode = location.getAdCode();
                    city = location.getCity();    //获取城市
                    location.getDistrict();    //获取区县
                    location.getStreet();    //获取街道信息
                    Hawk.put("DestinationChoiceCityName",city);
                    Log.i(TAG, "onReceiveLocation: city=" + city + ",province=" + province  + ",adcode=" + adcode+ ",citycode=" + location.getCityCode());
                    // From here on, every list request includes the cityId that CityListLoader
                    // finds for the located city name.
                    selectCity = true;
                    Hawk.put("DestinationChoiceCityCode",adcode);
                    Hawk.put("DestinationChoiceCityId", CityListLoader.getInstance().getCityID(city));
                    Hawk.put("DestinationChoiceCityName",city);
                    destination_city.setText(Hawk.get("DestinationChoiceCityName",Hawk.get("currCityName","长沙")));
                    getviewspotPage();
                    // Other subscribers, including this fragment's onGetMessage, refresh their
                    // label and list on this message.
                    EventBus.getDefault().post("upDataCity");
                }
            });

            option = new LocationClientOption();
            // The callback reads address fields such as city, province and adcode, which this
            // option asks the location client to fill in.
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
            locationClient.start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String str) {
        if(str == "upDataCity") {
            destination_city.setText(Hawk.get("DestinationChoiceCityName",Hawk.get("currCityName","长沙")));
            getviewspotPage();
        }
    }

    @Override
    public void initData() {
    }

    /**
     * The three category buttons open the list screen with a type label. Back closes the host
     * activity. The city label fetches the city list and opens the picker.
     */
    @OnClick({R.id.destination_scenicspot, R.id.destination_farm, R.id.destination_Living, R.id.destination_back,R.id.destination_city})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        switch (view.getId()) {
            case R.id.destination_scenicspot: //景区
                bundle.putString("type","景点");
                readyGo(ScenicSpotListActivity.class, bundle);
                break;
            case R.id.destination_farm:   //农场
                bundle.putString("type","农庄");
                readyGo(ScenicSpotListActivity.class, bundle);
                break;
            case R.id.destination_Living:   //旅居
                bundle.putString("type","旅居");
                readyGo(ScenicSpotListActivity.class, bundle);
                break;
            case R.id.destination_back:
                basicActivity.finish();
                break;
            case R.id.destination_city:
                basicActivity.showLoadingDialog();
                partyApi.getCityList(JsonCreatUtils.getInstance().jsonParam("viewSpotPackage")).
                        enqueue(new CallBack<List<CityListBean>>() {
                            @Override
                            public void success(List<CityListBean> cityListBeans) {
                                basicActivity.dismissLoadingDialog();
                                // A null or empty city list stops here with a message and no
                                // picker.
                                if (cityListBeans == null || cityListBeans.size() <= 0) {
                                    basicActivity.showMessage("获取城市列表失败");
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("cityList", new Gson().toJson(cityListBeans));
                                // Request code 1000 is the one onActivityResult matches to read
                                // the chosen city.
                                readyGoForResult(CityListSelectActivity.class, bundle, 1000);
                            }

                            @Override
                            public void fail(int code, String msg) {
                                basicActivity.dismissLoadingDialog();
                                basicActivity.showMessage(msg);
                            }
                        });
                break;
        }
    }

    // 网络请求列表
    private void getviewspotPage() {
        // Taken before the request is sent, so any later call makes this reply stale.
        final int request = ++listRequests;
        basicActivity.showLoadingDialog();
        Map map = new HashMap();
        map.put("pageSize", PAGE_SIZE);
        map.put("pageNumber", pageNo);
        // Latitude and longitude default to 0.0 when no position is stored.
        map.put("lat", Hawk.get("currLatitude", 0.00d));
        map.put("lng", Hawk.get("currLongitude", 0.00d));
        // cityId is sent only once selectCity is true. Otherwise the request carries only paging
        // and coordinates.
        if (selectCity){
            map.put("cityId",Hawk.get("DestinationChoiceCityId","2054"));
        }
        scenicspotApi.getScenicSpotlist(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.recommendViewSpotList, map))
                .enqueue(new CallBack<List<ScenicSpotListDto>>() {
                    @Override
                    public void success(List<ScenicSpotListDto> data) {
                        // A later request (located or picked city, refresh) supersedes this reply.
                        if (request != listRequests) {
                            return;
                        }
                        orderSr.setRefreshing(false);
                        basicActivity.dismissLoadingDialog();
                        if (data != null && data.size() > 0) {
                            Log.d(TAG, "List ScenicSpotListDto=" + data.toString());
                            // Clearing on page 1 before appending makes a refresh or city change
                            // replace the list.
                            if (pageNo == 1) {
                                scenicSpotListDtos.clear();
                                scenicSpotListAdapter.notifyDataSetChanged();
                            }
                            scenicSpotListDtos.addAll(data);

                            // A full page leaves load-more on. A shorter one marks the end, for
                            // example 12 items on page 3.
                            if (data.size() < PAGE_SIZE) {
                                loadMoreListener.isLoading = true;
                                scenicSpotListAdapter.changeMoreStatus(2);
                            } else {
                                loadMoreListener.isLoading = false;
                                scenicSpotListAdapter.changeMoreStatus(0);
                            }
                        } else {
                            // A null or empty first page empties the list. A later one ends paging.
                            if (pageNo == 1) {
                                scenicSpotListDtos.clear();
                                scenicSpotListAdapter.notifyDataSetChanged();
                            } else {
                                loadMoreListener.isLoading = true;
                                scenicSpotListAdapter.changeMoreStatus(2);
                            }
                        }
                    }


                    @Override
                    public void fail(int code, String msg) {
                        // Refresh spinner and dialog are cleared on every failure, whichever page
                        // failed.
                        orderSr.setRefreshing(false);
                        basicActivity.dismissLoadingDialog();
                        basicActivity.showMessage(msg);
                        // Re-enables load-more so a later scroll can retry. A failed later page
                        // steps pageNo back, so the retry asks for the same page.
                        loadMoreListener.isLoading = false;
                        if (pageNo > 1) {
                            pageNo--;
                            scenicSpotListAdapter.changeMoreStatus(0);
                        }
                    }
                });
    }

    /**
     * Clears both banner lists and rebuilds them from the reply. The carousel is set up and
     * started only when at least one banner arrives.
     */
    private void getbannerList() {
        basicActivity.showLoadingDialog();
        scenicspotApi.getBannerList(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.getbannerList, "tag", "目的地"))
                .enqueue(new CallBack<List<BannerListDto>>() {
                    @Override
                    public void success(List<BannerListDto> data) {
                        bannerListDtos.clear();
                        imlist.clear();
                        if (data != null) {
                            // A null reply leaves both lists empty, so the branch below is
                            // skipped.
                            bannerListDtos.addAll(data);
                        }
                        if (bannerListDtos!=null && bannerListDtos.size()>0){
                            for (int i = 0; i < bannerListDtos.size(); i++) {
                                imlist.add(bannerListDtos.get(i).getImage()) ;
                            }
                            banner.update(imlist);
                            //设置图片加载器
                            banner.setImageLoader(new ImageLoader() {
                                @Override
                                public void displayImage(Context context, Object path, ImageView imageView) {
                                    // path is cast to String because imlist holds the banner image
                                    // strings.
                                    ImageLoadUtil.displayImage(context,(String) path,imageView);
                                }
                            });
                            banner.setIndicatorGravity(7);
                            //设置轮播时间
                            banner.setDelayTime(3000);
                            //banner设置方法全部调用完毕时最后调用
                            banner.start();
                            basicActivity.dismissLoadingDialog();
                        }
                    }
                    @Override
                    public void fail(int code, String msg) {
                        basicActivity.dismissLoadingDialog();
                        basicActivity.showMessage(msg);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == -1) {
            if(requestCode == 1000) {
                if(data != null) {
                    CityInfoBean cityInfoBean =  data.getParcelableExtra("cityinfo");
                    // Stores code, id and name just as the location callback does. The id is found
                    // by the picked name, then the list reloads and subscribers are told.
                    selectCity = true;
                    Hawk.put("DestinationChoiceCityCode",cityInfoBean.getCode());
                    Hawk.put("DestinationChoiceCityId", CityListLoader.getInstance().getCityID(cityInfoBean.getName()));
                    Hawk.put("DestinationChoiceCityName",cityInfoBean.getName());
                    destination_city.setText(Hawk.get("DestinationChoiceCityName",Hawk.get("currCityName","长沙")));
                    getviewspotPage();
                    EventBus.getDefault().post("upDataCity");
                }
            }
        }
    }
}
