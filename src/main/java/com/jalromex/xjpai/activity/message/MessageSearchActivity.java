/*
 * Searches either users or parties by the text in the search box, depending on the "from" value in
 * the launch bundle ("addUser" or "addParty"), and shows the pages of results in one RecyclerView.
 * A search-key press resets pageNumber to 1 and calls search() or getRecomendPartyList().
 * Scrolling to the bottom increments pageNumber and calls the same method, which appends the next
 * page. Both methods share pageNumber, the two result lists and the adapter's footer status, and
 * both end in showData(), which toggles the no-data view and refreshes the list. Tapping a row
 * opens either a user profile or party details.
 */
package com.jalromex.xjpai.activity.message;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.party.PartyDetailsActivity;
import com.jalromex.xjpai.adapter.message.UserSearchAdapter;
import com.jalromex.xjpai.api.MessageApi;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.listener.LoadMoreListener;
import com.jalromex.xjpai.model.PartyCardDto;
import com.jalromex.xjpai.model.auth.UserInfoDto;
import com.jalromex.xjpai.utils.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息搜索界面*/
public class MessageSearchActivity extends BasicActivity {

    public static final String TAG = "MessageSearchActivity";

    @BindView(R.id.search_input)
    EditText searchInput;
    @BindView(R.id.search_rv)
    RecyclerView searchRv;

    /**
     * One adapter serves both modes; which list it renders depends on the setUserInfos/setCardDtos
     * calls made in each success callback.
     */
    private UserSearchAdapter adapter;
    /**
     * Its isLoading flag is set when a page is requested and cleared by the fail callbacks, so a
     * failed page can be requested again on the next scroll.
     */
    private LoadMoreListener loadMoreListener;

    /**
     * Both lists are handed to the adapter by reference and mutated in place: cleared on page 1
     * and appended for later pages, then shown by notifyDataSetChanged().
     */
    private List<UserInfoDto> userInfos = new ArrayList<>();
    private List<PartyCardDto> cardDtos = new ArrayList<>();

    private MessageApi messageApi = Http.http.createApi(MessageApi.class);
    private PartyApi partyApi = Http.http.createApi(PartyApi.class);

    /**
     * Page index of the current query, starting at 1. A new search resets it, load-more increments
     * it and a failed later page decrements it.
     */
    private int pageNumber = 1;

    /**
     * If there is no bundle this stays "", and if the key is absent getString gives null; in
     * either case neither search branch runs, from the keyboard or from scrolling.
     */
    private String from = "";

    @Override
    protected void onGetBundle(Bundle bundle) {
        if(bundle!=null){
            from = bundle.getString("from");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init() {
        // The footer view is inflated here and given to the adapter, which switches it between the
        // pull-up, loading and finished states through changeMoreStatus.
        View footerView = mContent.getLayoutInflater().inflate(R.layout.layout_footer,null);
        adapter = new UserSearchAdapter(mContent,footerView,userInfos,cardDtos);
        LinearLayoutManager manager = new LinearLayoutManager(mContent);
        searchRv.setLayoutManager(manager);
        searchRv.setAdapter(adapter);
        loadMoreListener =  new LoadMoreListener(manager) {
            @Override
            public void onLoadMore() {
                Log.d(TAG,"到底部");
                // The page is advanced before the request so the search method sends the next page
                // number; the fail callbacks roll it back.
                pageNumber++;
                isLoading = true;
                // 1: 加载中
                adapter.changeMoreStatus(UserSearchAdapter.LOADING_MORE);
                if("addUser".equals(from)){
                    search();
                }else if("addParty".equals(from)){
                    getRecomendPartyList();
                }

            }
        };
        searchRv.addOnScrollListener(loadMoreListener);

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Restarting at page 1 makes the success callback clear the old results
                    // instead of appending to them.
                    pageNumber = 1;
                    if("addUser".equals(from)){
                        search();
                    }else if("addParty".equals(from)){
                        getRecomendPartyList();
                    }
                    // Returning true consumes the search action; any other editor action returns
                    // false so default handling continues.
                    return true;
                }
                return false;
            }
        });

        //点击跳转
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Only one list is ever filled for a given "from" value, so the position is
                // matched against whichever list holds it. A position beyond both sizes, such as
                // the footer row, does nothing.
                if(userInfos!=null && position<userInfos.size() ){
                    bundle.putString("username",userInfos.get(position).getHuanAcc());
                    readyGo(UserProfileActivity.class,bundle);
                }else if (cardDtos!= null && position < cardDtos.size()){
                    // The cast assumes PartyCardDto is Serializable; otherwise it throws
                    // ClassCastException.
                    bundle.putSerializable("partyData",(Serializable) cardDtos.get(position));
                    readyGo(PartyDetailsActivity.class,bundle);
                }

            }
        });
    }

    /**
     * Empty input shows a prompt and returns without sending a request or changing pageNumber.
     */
    private void search() {
        final String s = searchInput.getText().toString();
        if(TextUtils.isEmpty(s)){
            showMessage("请输入");
            return;
        }

        showLoadingDialog();

        Map<String,Object> data = new HashMap<>();
        // The same text is sent under both the id key and the nickName key.
        data.put("id",s);
        data.put("nickName",s);
        data.put("pageNumber",pageNumber);
        // The page size of 20 is also the threshold used below to decide whether more pages may
        // exist.
        data.put("pageSize",20);


        messageApi.getUserInfoByParam(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.getUserInfoByParam,data)).enqueue(new CallBack<List<UserInfoDto>>() {
            @Override
            public void success(List<UserInfoDto> userInfoDtos) {
                dismissLoadingDialog();
                if(userInfoDtos !=null ){
                    getNodata().setVisibility(View.GONE);
                    // Clears the party list from the adapter and points it at the user list, so
                    // only users render.
                    adapter.setCardDtos(null);
                    adapter.setUserInfos(userInfos);
                    // Example: a new search (page 1) drops the previous results before appending;
                    // page 2 keeps page 1's rows and adds to them.
                    if(pageNumber==1){
                        userInfos.clear();
                    }
                    // 0: 上拉加载更多, 2: 没有更多
                    if(userInfoDtos.size()>=20){
                        // Example: a page with 20 users leaves the footer offering more; a page
                        // with 7 marks loading as finished.
                        adapter.changeMoreStatus(UserSearchAdapter.PULLUP_LOAD_MORE);
                    }else{
                        adapter.changeMoreStatus(UserSearchAdapter.LOADING_FINISH);
                    }
                    userInfos.addAll(userInfoDtos);
                    showData();
                }else{
                    // A null body shows the no-data view but leaves any rows already in the list.
                    getNodata().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(int errorCode, String errorMsg) {
                dismissLoadingDialog();
                // Only a failed load-more is rolled back. Example: page 3 fails, so pageNumber
                // returns to 2, isLoading clears and the footer offers more again, and the next
                // scroll requests page 3 again.
                if(pageNumber>1){
                    pageNumber--;
                    loadMoreListener.isLoading = false;
                    adapter.changeMoreStatus(UserSearchAdapter.PULLUP_LOAD_MORE);
                }
                showMessage(errorMsg);
            }
        });
    }


    /***
     * 得到推荐的帮派列表
     */
    private void getRecomendPartyList() {
        // Mirrors search(), but for parties matched by title within the current city, with the
        // same paging and footer rules.
        String s = searchInput.getText().toString();
        if(TextUtils.isEmpty(s)){
            showMessage("请输入");
            return;
        }
        mContent.showLoadingDialog();
        Map<String,Object> data = new HashMap<>();
        // The city code is read from Hawk storage under currCityCode, with "" as the default, and
        // sent as a string.
        data.put("cityCode", String.valueOf(Hawk.get("currCityCode","")));
        data.put("title", s);
        data.put("pageNumber", pageNumber);
        data.put("pageSize", 20);
        partyApi.getPartyList(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.getPartyList, data)).enqueue(new CallBack<List<PartyCardDto>>() {
            @Override
            public void success(List<PartyCardDto> partyCardDtos) {
                dismissLoadingDialog();
                if(partyCardDtos !=null ){
                    getNodata().setVisibility(View.GONE);
                    // Points the adapter at the party list and clears its user list, so only
                    // parties render.
                    adapter.setCardDtos(cardDtos);
                    adapter.setUserInfos(null);
                    if(pageNumber==1){
                        cardDtos.clear();
                    }
                    if(partyCardDtos.size()>=20){
                        adapter.changeMoreStatus(UserSearchAdapter.PULLUP_LOAD_MORE);
                    }else{
                        adapter.changeMoreStatus(UserSearchAdapter.LOADING_FINISH);
                    }
                    cardDtos.addAll(partyCardDtos);
                    showData();
                }else{
                    getNodata().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(int errorCode, String errorMsg) {
                mContent.dismissLoadingDialog();
                if(pageNumber>1){
                    pageNumber--;
                    loadMoreListener.isLoading = false;
                    adapter.changeMoreStatus(UserSearchAdapter.PULLUP_LOAD_MORE);
                }
                mContent.showMessage(errorMsg);
            }
        });
    }

    //刷新
    private void showData(){
        // The no-data view shows only when both lists are null or empty.
        if((cardDtos == null || cardDtos.size()<=0) && (userInfos==null || userInfos.size() <= 0)){
            getNodata().setVisibility(View.VISIBLE);
        }else{
            getNodata().setVisibility(View.GONE);
            searchRv.setVisibility(View.VISIBLE);

            // When the rows do not fill the RecyclerView, the footer is set to finished even if
            // the last page was full.
            if (!loadMoreListener.isFullAScreen(searchRv)) {
                adapter.changeMoreStatus(UserSearchAdapter.LOADING_FINISH);
            }

            adapter.notifyDataSetChanged();
        }
    }



    @Override
    protected int getViewId() {
        return R.layout.activity_messagesearch;
    }



    /**
     * The cancel view closes the screen.
     */
    @OnClick(R.id.search_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.search_cancel:
                finish();
                break;
        }
    }
}
