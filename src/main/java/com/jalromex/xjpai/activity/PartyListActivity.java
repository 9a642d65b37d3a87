/*
 * Shows the parties for one tag passed in the bundle entry "data": a banner carousel and card
 * pager of recommended items on top, and a RecyclerView list below. onGetBundle stores that
 * BannerListDto, and init then sets up the views and listeners and starts both the banner request
 * and the first list page. Every request is keyed on the tag's toId. The list has three sort
 * modes: the default one loads 20 items per page through scroll-driven load-more and
 * pull-to-refresh, while the price and participant-count sorts fetch a whole list at once. All
 * three write into the shared partyCardDtos list, and pageNo tracks paging for the default sort
 * only.
 */
package com.jalromex.xjpai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.crazysunj.cardslideview.CardViewPager;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.party.CreatePartyActivity;
import com.jalromex.xjpai.adapter.MyCardHandler;
import com.jalromex.xjpai.adapter.party.PartyListAdapter;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.listener.LoadMoreListener;
import com.jalromex.xjpai.model.PartyCardDto;
import com.jalromex.xjpai.model.scenicspot.BannerListDto;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.jalromex.xjpai.widget.SpacesItemDecoration;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.angmarch.views.NiceSpinner;

public class PartyListActivity extends BasicActivity {
    private static final String TAG = "PartyListActivity";
    @BindView(R.id.party_return_iv)
    ImageView party_return_iv;
    @BindView(R.id.nice_spinner)
    NiceSpinner niceSpinner;
    @BindView(R.id.party_name_title)
    TextView partyNameTitle;
    @BindView(R.id.party_search)
    ImageView partySearch;
    @BindView(R.id.party_create)
    ImageView partyCreate;

    @BindView(R.id.partyList_title)
    EaseTitleBar partyListTitle;
    @BindView(R.id.partyList_rv)
    RecyclerView partyListRv;
    private PartyListAdapter adapter;
    /**
     * Created in init. Its isLoading flag is set true whenever this code expects no further page,
     * and false when another 20-item page may follow.
     */
    private LoadMoreListener loadMoreListener;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Tag whose parties are shown. Its toId goes into every request and its tag text becomes both
     * titles.
     */
    private BannerListDto listDto;
    String data;
    @BindView(R.id.partyList_viewpager)
    CardViewPager viewpager;
    private PartyApi partyApi = Http.http.createApi(PartyApi.class);
    /**
     * Backing list handed to the adapter. Each load changes it in place with clear and addAll
     * instead of replacing it, so the reference given to the adapter stays the one being filled.
     */
    private List<PartyCardDto> partyCardDtos = new ArrayList<>();
    @BindView(R.id.party_comprehensive)
    TextView party_comprehensive;
    @BindView(R.id.flexible_price)
    TextView flexible_price;
    @BindView(R.id.party_banner)
    Banner party_banner;
    @BindView(R.id.party_iv_lower)
    ImageView party_iv_lower;
    /**
     * Spinner entries. Their order fixes the index checked in onItemSelected: 0 is the default
     * paged list, 1 the price sort and 2 the participant count.
     */
    List<String> spinnerData = new LinkedList<>(Arrays.asList("综合排序", "价格排序", "参加人数"));

    /**
     * 城市Code
     */
    private String cityCode = "";

    /**
     * 1-based page for the default sort. onLoadMore increments it before the request, and a failed
     * later page steps it back.
     */
    private int pageNo = 1;
    private String user_id;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Null when the caller put nothing under "data", which init checks for. A
        // non-BannerListDto value there would fail the cast instead.
        listDto = (BannerListDto) bundle.getSerializable("data");
    }

    @Override
    protected void init() {
        // Stored user id, empty when none is saved. It is sent as userId in every list request.
        user_id = Hawk.get("userid", "");
        // finish() does not stop this method, so the return is what keeps the code below, which
        // reads listDto throughout, from running on null.
        if (listDto == null) {
            showMessage("数据错误");
            finish();
            return;
        }
        partyListTitle.setTitle(listDto.getTag());
        partyListTitle.getTitleView().setTextColor(getResources().getColor(R.color.color_black));
        // The title bar's search icon and partySearch open the same SearchActivity, passing this
        // tag's id and the party search type.
        partyListTitle.setRightImageResource(R.mipmap.search_black).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("tagId", listDto.getToId());
                bundle.putSerializable("searchType", SearchActivity.SearchType.party);
                readyGo(SearchActivity.class, bundle);

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        partyListRv.setLayoutManager(layoutManager);
        partyListRv.addItemDecoration(new SpacesItemDecoration(10));
        adapter = new PartyListAdapter(partyCardDtos);
        partyListRv.setAdapter(adapter);

        // Scroll-triggered paging bumps the page, sets isLoading and footer state 1, then fetches.
        // getPartyList's success or failure sets isLoading and the footer again, depending on
        // whether more pages may follow.
        loadMoreListener = new LoadMoreListener(layoutManager) {
            @Override
            public void onLoadMore() {
                ++pageNo;
                isLoading = true;
                adapter.changeMoreStatus(1);
                getPartyList();
            }
        };
        partyListRv.addOnScrollListener(loadMoreListener);
        // Pull-to-refresh reloads both the banner and page 1. isLoading is set up front and reset
        // by the list answer, and pageNo 1 makes success clear the old items before adding the new
        // ones.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMoreListener.isLoading = true;
                pageNo = 1;
                getPartyList();
                getRecomendPartyList();
            }
        });
        cityCode = Hawk.get("DestinationChoiceCityCode", Hawk.get("currCityCode", ""));
        // Shows the refresh spinner for the initial load. Only the list callbacks turn it off; the
        // banner request uses its own loading dialog.
        refreshLayout.setRefreshing(true);

        getRecomendPartyList();
        getPartyList();
        // The default sort is active on entry, so its label starts highlighted.
        party_comprehensive.setTextColor(getResources().getColor(R.color.bg_party_text));
        // Each sort button recolours both labels to mark the active one. The price button empties
        // the list before its request; the comprehensive one starts again at page 1.
        party_comprehensive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                party_comprehensive.setTextColor(getResources().getColor(R.color.bg_party_text));
                flexible_price.setTextColor(getResources().getColor(R.color.theme_no));
                pageNo = 1;
                getPartyList();
            }
        });
        flexible_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flexible_price.setTextColor(getResources().getColor(R.color.bg_party_text));
                party_comprehensive.setTextColor(getResources().getColor(R.color.theme_no));
                partyCardDtos.clear();
                getPartyPriceList();
            }
        });
        niceSpinner.attachDataSource(spinnerData);
        niceSpinner.setTextColor(Color.parseColor("#ffa6a6a6"));
        niceSpinner.setTextSize(12f);
        // Only index 0 resets pageNo. The other two sorts fetch everything in one request and do
        // not use pageNo.
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    pageNo = 1;
                    getPartyList();
                } else if (i == 1) {
                    getPartyPriceList();
                } else if (i == 2) {
                    getPartyNumList();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        party_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        partyNameTitle.setText(listDto.getTag());
        partySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("tagId", listDto.getToId());
                bundle.putSerializable("searchType", SearchActivity.SearchType.party);
                readyGo(SearchActivity.class, bundle);
            }
        });
        partyCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readyGo(CreatePartyActivity.class);
            }
        });
    }
    /**
     * Flattens the card pager with no transform, padding or margin. It is called right after each
     * banner bind.
     */
    private void switchNormal() {
        viewpager.setCardTransformer(0, 0);
        viewpager.setCardPadding(0);
        viewpager.setCardMargin(0);
        viewpager.notifyUI(1);
    }

    private void switchCard() {
        viewpager.setCardTransformer(180, 0.2f);
        viewpager.setCardPadding(44);
        viewpager.setCardMargin(17);
        viewpager.notifyUI(0);
    }
    @Override
    protected int getViewId() {
        return R.layout.activity_party_list;
    }

    /**
     * The EaseTitleBar's left button closes the screen, as party_return_iv does.
     */
    @Override
    protected void initListener() {
        partyListTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Banner items from the last successful response, in server order. Carousel click positions
     * index into this list.
     */
    private List<BannerListDto> bannerListDtos = new ArrayList<BannerListDto>();

    /**
     * Loads the banner items for this tag (business code partyBannerList, parameter id set to
     * toId) and fills both the card pager and the carousel. A loading dialog is shown for the
     * request and dismissed on success and on failure. A null or empty answer, or a failure, hides
     * the pager.
     */
    private void getRecomendPartyList() {
        showLoadingDialog();
        partyApi.getBannerList(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.partyBannerList, "id", listDto.getToId())).enqueue(new CallBack<List<BannerListDto>>() {
            @Override
            public void success(List<BannerListDto> response) {
                Log.e("response", "" + response);
                dismissLoadingDialog();
                bannerListDtos.clear();
                if (response != null && response.size() > 0) {
                    viewpager.setVisibility(View.VISIBLE);
                    viewpager.setVisibility(View.GONE);
                    viewpager.bind(getSupportFragmentManager(), new MyCardHandler(""), response);
                    switchNormal();
                    bannerListDtos.clear();
                    bannerListDtos.addAll(response);
                    // imlist is rebuilt in the same order as bannerListDtos, so carousel position
                    // i shows item i and the click handler can look it up by that index.
                    imlist.clear();
                    if (bannerListDtos != null && bannerListDtos.size() > 0) {
                        for (int i = 0; i < bannerListDtos.size(); i++) {
                            String url = bannerListDtos.get(i).getImage();
                            imlist.add(url);
                        }
                    }
                    //设置图片时loader
                    party_banner.update(imlist);
                    party_banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            ImageLoadUtil.displayImage(context, (String) path, imageView);
                        }
                    });
                    party_banner.setIndicatorGravity(6);
                    //轮播的间隔时间
                    party_banner.setDelayTime(3000);
                    //启动轮播
                    party_banner.start();
                    //Banner图片监听
                    party_banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            Log.e("TAG", "position=" + position);
                            // A banner without a link of its own shows the page the server keeps
                            // for its id.
                            if (TextUtils.isEmpty(bannerListDtos.get(position).getLinkUrl())) {
                                startActivity(new Intent(PartyListActivity.this, WebPartyActivity.class).putExtra("id", bannerListDtos.get(position).getId()));
                                return;
                            }
                            // A banner with a link goes to the web view, with the item's fields as
                            // separate strings and the whole item under "data".
                            Intent intent = new Intent(PartyListActivity.this, NewWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("bannerId", bannerListDtos.get(position).getId());
                            bundle.putString("toid", bannerListDtos.get(position).getToId());
                            bundle.putString("bannerTag", bannerListDtos.get(position).getTag());
                            bundle.putString("Price", bannerListDtos.get(position).getPrice());
                            bundle.putString("LinkUrl", bannerListDtos.get(position).getLinkUrl());
                            bundle.putSerializable("data", (Serializable) bannerListDtos.get(position));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                } else {
                    viewpager.setVisibility(View.GONE);
                }
            }

            // On failure the pager is hidden, but the carousel and bannerListDtos keep whatever
            // the last success set.
            @Override
            public void fail(int status, String msg) {
                dismissLoadingDialog();
                showMessage(msg);
                viewpager.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Image URLs for the carousel, rebuilt from bannerListDtos on each banner success.
     */
    List<String> imlist = new ArrayList<String>();

    /**
     * Requests one page of the default sort with pageNo, page size 20, the tag's toId, the stored
     * destination city id (or a fixed default id when none is stored) and the user id. A page
     * shorter than 20 items, or an empty one, ends paging. For example, with 45 items pages 1 and
     * 2 return 20 each and keep load-more on, while page 3 returns 5 and sets footer state 2 with
     * isLoading true.
     */
    private void getPartyList() {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNumber", pageNo);
        param.put("pageSize", 20);
        param.put("tag", listDto.getToId());
        param.put("cityId", Hawk.get("DestinationChoiceCityId", "2054"));
        param.put("userId", user_id);
        partyApi.getPartyList(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.recomendPartyList, param)).enqueue(new CallBack<List<PartyCardDto>>() {
            @Override
            public void success(List<PartyCardDto> response) {
                Log.e("TAG", "response=" + response);
                refreshLayout.setRefreshing(false);
                // Page 1 replaces the list (initial load, refresh, sort reset); later pages append
                // to it.
                if (pageNo == 1) partyCardDtos.clear();
                if (response != null && response.size() > 0) {
                    partyCardDtos.addAll(response);
                    if (response.size() < 20) {
                        loadMoreListener.isLoading = true;
                        adapter.changeMoreStatus(2);
                    } else {
                        loadMoreListener.isLoading = false;
                        adapter.changeMoreStatus(0);
                    }
                } else {
                    loadMoreListener.isLoading = true;
                    adapter.changeMoreStatus(2);
                }
            }

            @Override
            public void fail(int status, String msg) {
                refreshLayout.setRefreshing(false);
                mContent.showMessage(msg);
                // A failed later page steps pageNo back so the next load-more asks for the same
                // page: if page 3 fails, pageNo goes from 3 to 2 and the next scroll increments it
                // to 3 again. A failed page 1 leaves the list and the flags as they were.
                if (pageNo > 1) {
                    pageNo--;
                    loadMoreListener.isLoading = false;
                    adapter.changeMoreStatus(0);
                }
            }
        });
    }
    /**
     * Price-sorted list. The request carries only tag and userId, with no page number or size.
     */
    private void getPartyPriceList() {
        partyApi.getPartyList(JsonCreatUtils.getInstance().jsonParamTwo(BusicodeContants.partyPriceList, "tag", listDto.getToId(), "userId", user_id)).enqueue(new CallBack<List<PartyCardDto>>() {
            @Override
            public void success(List<PartyCardDto> response) {
                Log.e("TAG", "response=" + response);
                refreshLayout.setRefreshing(false);
                partyCardDtos.clear();
                if (response != null) partyCardDtos.addAll(response);
                // This sort comes whole (no pages), so load-more stays off.
                loadMoreListener.isLoading = true;
                adapter.changeMoreStatus(2);
            }

            @Override
            public void fail(int status, String msg) {
                refreshLayout.setRefreshing(false);
                mContent.showMessage(msg);
            }
        });
    }

    /**
     * Participant-count sort. It has the same request shape and handling as getPartyPriceList but
     * uses the partyNumList business code, and it is reached only through spinner index 2.
     */
    private void getPartyNumList() {
        partyApi.getPartyList(JsonCreatUtils.getInstance().jsonParamTwo(BusicodeContants.partyNumList, "tag", listDto.getToId(), "userId", user_id)).enqueue(new CallBack<List<PartyCardDto>>() {
            @Override
            public void success(List<PartyCardDto> response) {
                Log.e("TAG", "response=" + response);
                refreshLayout.setRefreshing(false);
                partyCardDtos.clear();
                if (response != null) partyCardDtos.addAll(response);
                // This sort comes whole (no pages), so load-more stays off.
                loadMoreListener.isLoading = true;
                adapter.changeMoreStatus(2);
            }

            @Override
            public void fail(int status, String msg) {
                refreshLayout.setRefreshing(false);
                mContent.showMessage(msg);
            }
        });
    }
}
