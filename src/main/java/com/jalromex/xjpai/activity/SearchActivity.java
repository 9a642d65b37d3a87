/*
 * Keyword search screen that lists either scenic-spot style results (scenicSpot, farm, living) or
 * party results, chosen by the searchType enum read from the launch bundle. onGetBundle must store
 * the bundle, tagId and searchType before init and initListener run, because both switch on
 * searchType to set up the matching adapter, the paging scroll listener and the item clicks. The
 * keyboard's search action resets pageNo to 1 and calls getviewspotPage or getRecomendPartyList.
 * Scrolling to the end increments pageNo and calls the same method. Both requests share pageNo and
 * loadMoreListener.isLoading: page 1 replaces the list, later pages append, a page shorter than 20
 * closes paging, and a failed later page steps pageNo back.
 */
package com.jalromex.xjpai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.message.ChatActivity;
import com.jalromex.xjpai.activity.party.PartyDetailsActivity;
import com.jalromex.xjpai.activity.scenicspot.ScenicSpotDetailActivity;
import com.jalromex.xjpai.adapter.ScenicSpotListAdapter;
import com.jalromex.xjpai.adapter.party.PartyListAdapter;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.api.ScenicspotApi;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.listener.LoadMoreListener;
import com.jalromex.xjpai.model.PartyCardDto;
import com.jalromex.xjpai.model.scenicspot.ScenicSpotListDto;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.jalromex.xjpai.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索界面
 */
public class SearchActivity extends BasicActivity {
    /**
     * Filled by the SearchActivity_ViewBinding constructor and set back to null by its unbind, so
     * these views are only usable between those two calls.
     */
    @BindView(R.id.search_keyword)
    EditText searchKeyword;
    @BindView(R.id.search_noData)
    TextView searchNoData;
    @BindView(R.id.search_recyclelist)
    RecyclerView searchRecyclelist;
    /**
     * Current 1-based page. It is set to 1 for each new search, raised by load-more and lowered
     * again when a later page fails.
     */
    private int pageNo = 1;
    /**
     * The same list instance is passed to PartyListAdapter in init, and getRecomendPartyList
     * clears it or appends to it, so it must not be reassigned.
     */
    private List<PartyCardDto> partyCardDtos = new ArrayList<>();
    /**
     * The same instance is given to ScenicSpotListAdapter in init, and getviewspotPage clears it
     * or appends to it.
     */
    private List<ScenicSpotListDto> pageDtoList = new ArrayList<>();
    /**
     * Its isLoading flag is set true when a load starts or when no more pages remain, and set
     * false when another page may follow.
     */
    private LoadMoreListener loadMoreListener;

    private PartyListAdapter partyListAdapter;//通用线路

    private ScenicspotApi  scenicspotApi = Http.http.createApi(ScenicspotApi.class);
    /**
     * Read in onGetBundle. init, initListener, the load-more callback and getviewspotPage all
     * switch on it, so it must be set before init.
     */
    private SearchType searchType;//进去搜索的界面类型

    /**
     * scenicSpot, farm and living share one list, adapter and request, and differ only in the type
     * number sent (1, 2 and 3). party uses the party list and request.
     */
    public enum SearchType {
        scenicSpot,   //景点
        party,        //约伴
        living,       //生活
        farm          //庄园
    }

    private ScenicSpotListAdapter scenicSpotListAdapter;

    @Override
    protected int getViewId() {
        return R.layout.activity_search;
    }

    private Bundle bundle;
    private String tagId = "";

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Kept so the scenic item click can reuse it as the extras for the detail screen.
        this.bundle = bundle;
        // tagId is sent as the "tag" value of the party search.
        tagId = bundle.getString("tagId");
        searchType = (SearchType) bundle.get("searchType");
    }

    @Override
    protected void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        searchRecyclelist.setLayoutManager(layoutManager);
        searchRecyclelist.addItemDecoration(new SpacesItemDecoration(10));

        switch (searchType) {
            case scenicSpot://景点
            case farm://庄园
            case living://美食
                // The three scenic-type modes share one adapter over pageDtoList. Only the type
                // parameter built in getviewspotPage tells them apart.
                scenicSpotListAdapter = new ScenicSpotListAdapter(pageDtoList);
                searchRecyclelist.setAdapter(scenicSpotListAdapter);
                break;
            case party://约伴
                partyListAdapter = new PartyListAdapter(partyCardDtos);
                searchRecyclelist.setAdapter(partyListAdapter);
                break;
            default://啥都不是 (づ￣ 3￣)づ
                showMessage("么么哒(づ￣ 3￣)づ");
                finish();
                break;
        }
        // Runs when the scroll listener asks for more. It advances pageNo, marks loading, shows
        // the loading footer (status 1) and fetches the next page for the current mode.
        loadMoreListener = new LoadMoreListener(layoutManager) {
            @Override
            public void onLoadMore() {
                // After a first search pageNo is 1, so the first load-more requests page 2.
                pageNo++;
                isLoading = true;
                switch (searchType) {
                    case scenicSpot://景点
                    case farm://庄园
                    case living://美食
                        scenicSpotListAdapter.changeMoreStatus(1); //上拉的时候显示正在加载
                        getviewspotPage();
                        break;
                    case party://约伴
                        partyListAdapter.changeMoreStatus(1); //上拉的时候显示正在加载
                        getRecomendPartyList();
                        break;
                    default://啥都不是 (づ￣ 3￣)づ
                        showMessage("么么哒(づ￣ 3￣)づ");
                        finish();
                        break;
                }
            }
        };
        searchRecyclelist.addOnScrollListener(loadMoreListener);
        //弹出键盘
        searchKeyword.setFocusable(true);
        searchKeyword.setFocusableInTouchMode(true);
        searchKeyword.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) mContent.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard at once, without waiting for the user to tap the field.
        inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    @Override
    protected void initListener() {
        // Only the keyboard's search action starts a search. It returns true so the editor treats
        // the action as handled. Other actions return false and get the default handling.
        searchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A new search starts from page 1, so the success callback clears the old
                    // results instead of appending to them.
                    pageNo = 1;
                    switch (searchType) {
                        case scenicSpot://景点
                        case farm://庄园
                        case living://美食
                            getviewspotPage();
                            break;
                        case party://约伴
                            getRecomendPartyList();
                            break;
                        default://啥都不是 (づ￣ 3￣)づ
                            showMessage("么么哒(づ￣ 3￣)づ");
                            finish();
                            break;
                    }
                    return true;
                }
                return false;
            }
        });
        // Click handling is attached to whichever adapter init created. The cases match init's
        // switch, so the adapter used here is never one that init left unset.
        switch (searchType) {
            case farm://庄园
            case living://美食
            case scenicSpot://景点
                scenicSpotListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int i) {
                        // Positions at or beyond the list size are ignored, so clicking a row with
                        // no data does nothing.
                        if (i < pageDtoList.size()) {
                            ScenicSpotListDto scenicSpotListDto = pageDtoList.get(i);
                            // The launch bundle is reused, so besides the spot id and link the
                            // detail screen also receives tagId and searchType.
                            bundle.putString("scenicSpotId", scenicSpotListDto.getId());
                            bundle.putString("h5", scenicSpotListDto.getLinkSite());
                            readyGo(ScenicSpotDetailActivity.class, bundle);
                        }
                    }
                });
                break;
            case party://约伴
                partyListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int i) {
                        if (i < partyCardDtos.size()) {
                            PartyCardDto partyCardDto = partyCardDtos.get(i);
                            // "yes" opens the group chat directly (chatType 2, with the group id
                            // passed as "userId"). Any other value, null included, opens the party
                            // details.
                            if ("yes".equals(partyCardDto.getInParty())) {
                                //进群里
                                Intent intent = new Intent(mContent, ChatActivity.class);
                                // Here the chat is opened with chatType 2, and the group id is
                                // sent under the key "userId".
                                intent.putExtra("chatType", 2);
                                intent.putExtra("userId", partyCardDto.getGroupId());
                                startActivity(intent);
                            } else {
                                //进详情
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("partyData", partyCardDto);
                                bundle.putString("groupId", partyCardDto.getGroupId());
                                readyGo(PartyDetailsActivity.class, bundle);
                            }
                        }
                    }
                });
                break;
            default://啥都不是 (づ￣ 3￣)づ
                showMessage("么么哒(づ￣ 3￣)づ");
                finish();
                break;
        }

    }

    /**
     * Both the search button and the left image only close the screen. Searching starts from the
     * keyboard action.
     */
    @OnClick({R.id.search_btn, R.id.search_leftImgs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
            case R.id.search_leftImgs:
                finish();
                break;
        }
    }

    /**
     * Requests one page of scenic-type results for the keyword and the current pageNo. An empty
     * keyword shows a prompt and returns before any request is sent, leaving pageNo and the
     * loading flag untouched.
     */
    private void getviewspotPage() {
        String s = searchKeyword.getText().toString();
        if (TextUtils.isEmpty(s)) {
            showMessage("请输入");
            return;
        }
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // Turns the mode into the numeric type: scenicSpot sends 1, farm sends 2 and living sends
        // 3.
        switch (searchType) {
            case farm://庄园
                map.put("type", 2);
                break;
            case living://美食
                map.put("type", 3);
                break;
            case scenicSpot://景点
                map.put("type", 1);
                break;
        }
        map.put("kw", s);
        // The page size of 20 must match the size < 20 test in success, because that test is how
        // the end of the results is detected.
        map.put("pageSize", 20);
        map.put("pageNumber", pageNo);
        // Coordinates come from Hawk, with 0.0 when none is stored. The city id falls back to
        // "2054" when no destination city is stored.
        map.put("lat", Hawk.get("currLatitude", 0d));
        map.put("lng", Hawk.get("currLongitude", 0d));
        String cityid = Hawk.get("DestinationChoiceCityId", "2054");
        map.put("cityId", cityid);
        scenicspotApi.getScenicSpotlist(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.getviewspotPage, map))
                .enqueue(new CallBack<List<ScenicSpotListDto>>() {
                    @Override
                    public void success(List<ScenicSpotListDto> response) {
                        dismissLoadingDialog();
                        // Page 1 replaces earlier results; later pages append to them.
                        if (pageNo == 1) {
                            pageDtoList.clear();
                        }
                        // Example: a first search returning 20 items shows them and keeps paging
                        // open with status 0. The next page returns 7, so the list grows to 27 and
                        // paging closes with status 2.
                        if (response != null && response.size() > 0) {//判断是否为空集合
                            searchRecyclelist.setVisibility(View.VISIBLE);
                            searchNoData.setVisibility(View.GONE);
                            pageDtoList.addAll(response);
                            //判断集合是否还有下一页
                            if (response.size() < 20) {
                                //没有下一页了
                                loadMoreListener.isLoading = true;
                                scenicSpotListAdapter.changeMoreStatus(2);
                            } else {
                                //还有下一页
                                loadMoreListener.isLoading = false;
                                scenicSpotListAdapter.changeMoreStatus(0);
                            }
                        } else {
                            // An empty page 1 shows the no-data text. An empty later page keeps
                            // the list visible and only ends paging.
                            if (pageNo == 1) {
                                searchNoData.setVisibility(View.VISIBLE);
                                searchRecyclelist.setVisibility(View.GONE);
                            }
                            loadMoreListener.isLoading = true;
                            scenicSpotListAdapter.changeMoreStatus(2);

                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // On failure the list is left as it was; a failed load-more reopens paging
                        // at the same page.
                        dismissLoadingDialog();
                        // Example: if page 3 fails, pageNo goes back to 2, so the next load-more
                        // asks for page 3 again.
                        if (pageNo > 1) {
                            pageNo--;
                            loadMoreListener.isLoading = false;
                            scenicSpotListAdapter.changeMoreStatus(0);
                        }
                        showMessage(msg);
                    }
                });
    }

    //查询推荐约伴
    private void getRecomendPartyList() {
        String s = searchKeyword.getText().toString();
        if (TextUtils.isEmpty(s)) {
            showMessage("请输入");
            return;
        }
        mContent.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // Party search sends the keyword as searchValue plus the tagId from the bundle and the page.
        map.put("searchValue", s);
        map.put("tag", tagId);
        // Paging sends the same pageNumber and pageSize fields as the scenic request.
        map.put("pageNumber", pageNo);
        map.put("pageSize", 20);
        Http.http.createApi(PartyApi.class)
                .getPartyList(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.searchPackageOrderList, map))
                .enqueue(new CallBack<List<PartyCardDto>>() {
                    @Override
                    public void success(List<PartyCardDto> response) {
                        dismissLoadingDialog();
                        if (pageNo == 1) {
                            partyCardDtos.clear();
                        }
                        if (response != null && response.size() > 0) {//判断是否为空集合
                            searchRecyclelist.setVisibility(View.VISIBLE);
                            searchNoData.setVisibility(View.GONE);
                            partyCardDtos.addAll(response);
                            //判断集合是否还有下一页
                            if (response.size() < 20) {
                                //没有下一页了
                                loadMoreListener.isLoading = true;
                                partyListAdapter.changeMoreStatus(2);
                            } else {
                                //还有下一页
                                loadMoreListener.isLoading = false;
                                partyListAdapter.changeMoreStatus(0);
                            }
                        } else {
                            if (pageNo == 1) {
                                searchNoData.setVisibility(View.VISIBLE);
                                searchRecyclelist.setVisibility(View.GONE);
                            }
                            loadMoreListener.isLoading = true;
                            partyListAdapter.changeMoreStatus(2);


                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        mContent.dismissLoadingDialog();
                        // A failed later page rolls pageNo back and reopens paging. On page 1 the
                        // earlier results are left shown.
                        if (pageNo > 1) {
                            pageNo--;
                            loadMoreListener.isLoading = false;
                            partyListAdapter.changeMoreStatus(0);
                        }
                        mContent.showMessage(msg);
                    }
                });

    }
}
