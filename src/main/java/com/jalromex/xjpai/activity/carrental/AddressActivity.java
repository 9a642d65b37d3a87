/*
 * Lets the user pick a start address, or a destination when the request code is 1001, by typing a
 * keyword that is sent as a city-limited suggestion search. Each suggested uid then triggers a POI
 * detail search, and detail results that carry a location fill the list. The pendingUids set links
 * the two stages, so detail replies from an earlier suggestion round are dropped. Tapping a row
 * writes the name, coordinates, address and a city id into the bundle, returns it with RESULT_OK
 * and finishes. A popup listing the cities of one province changes the current city and reruns the
 * search.
 */
package com.jalromex.xjpai.activity.carrental;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.adapter.AddressListAdapter;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.lljjcoder.style.citylist.utils.CityListLoader;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 百度地图搜索选择地址
 */
public class AddressActivity extends BasicActivity {

    private static final String TAG = "AddressActivity";
    @BindView(R.id.ed_Keyword)
    EditText edKeyword;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.noaddressinfo)
    TextView noaddressinfo;
    /**
     * Backing list shared with addressListAdapter. It is cleared on each non-null suggestion reply
     * and grows by one entry per accepted detail result, and item clicks index into it by adapter
     * position.
     */
    ArrayList<PoiDetailResult> list = new ArrayList<>();
    /**
     * Uids requested for the latest suggestion reply; detail results for other uids are ignored.
     */
    private final HashSet<String> pendingUids = new HashSet<>();
    @BindView(R.id.address_city)
    TextView addressCity;
    /**
     * Queries are limited to the current city, read from Hawk with 长沙市 as the default. The same
     * option object is reused, so search() only swaps its keyword and the city popup only swaps
     * its city.
     */
    private SuggestionSearchOption suggestionSearchOption = new SuggestionSearchOption().city(Hawk.get("currCityName", "长沙市")).citylimit(true);
    private PoiSearch mPoiSearch = PoiSearch.newInstance();
    private SuggestionSearch suggestionSearch = SuggestionSearch.newInstance();
    AddressListAdapter addressListAdapter;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // The incoming bundle is kept so the picked address can be added to it and returned. A
        // requestCode of 1001 selects destination mode, and any other value selects start mode.
        this.bundle = bundle;
        requestCode = bundle.getInt("requestCode");
    }

    private Bundle bundle;
    private int requestCode = 0;
    /**
     * Starts from the same Hawk value as the suggestion option. The city popup changes it, and it
     * is the name used for the city-id lookup when a row is picked.
     */
    private String currCity = Hawk.get("currCityName", "长沙市");

    @Override
    protected void init() {
        CityListLoader.getInstance().loadCodeCityData(AddressActivity.this);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        addressListAdapter = new AddressListAdapter(this, list);
        recycle.setAdapter(addressListAdapter);
        // At startup only the hint differs in destination mode; the default keyword and the result
        // keys are chosen separately in search() and in the item click handler.
        if (1001 == requestCode) {
            edKeyword.setHint("目的地关键字");
        }
        addressCity.setText(currCity);
    }

    /**
     * 根据关键字搜索
     *
     * @param keyWord 关键字
     */
    public void search(String keyWord) {
        // An empty keyword is replaced so the request always carries a term: 景点 in destination
        // mode, 市 otherwise. This is how the search("") at the end of initListener fills the list
        // before the user types.
        if (TextUtils.isEmpty(keyWord)) {
            if (1001 == requestCode) {
                keyWord = "景点";
            } else {
                keyWord = "市";
            }
        }
        // keyword() sets the value on the shared option object, so the city chosen in the popup
        // carries over. The reply arrives in the suggestion listener set in initListener.
        suggestionSearch.requestSuggestion(this.suggestionSearchOption.keyword(keyWord));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPoiSearch.destroy();
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initListener() {
        OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                Log.i(TAG, "onGetPoiDetailResult: ");
                // remove() both checks and consumes the uid. A reply for a uid not requested in
                // the latest round, or a second reply for the same uid, returns false and is
                // dropped. Results without a location are also skipped, because the item click
                // reads its coordinates.
                if (poiDetailResult == null || !pendingUids.remove(poiDetailResult.uid)
                        || poiDetailResult.location == null) {
                    return;
                }
                list.add(poiDetailResult);
                addressListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                Log.i(TAG, "onGetPoiIndoorResult: ");
            }
        };
        mPoiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(final SuggestionResult suggestionResult) {
                // A null reply or a null suggestion list shows the empty-state text and hides the
                // list, leaving the earlier rows and pendingUids untouched.
                if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                    noaddressinfo.setVisibility(View.VISIBLE);
                    recycle.setVisibility(View.GONE);
                    showMessage("未找到相关地址");
                } else {
                    noaddressinfo.setVisibility(View.GONE);
                    recycle.setVisibility(View.VISIBLE);
                    // Clearing both the rows and pendingUids starts a new round. A detail reply
                    // still in flight for a uid of the previous round no longer matches and is
                    // discarded.
                    list.clear();
                    pendingUids.clear();
                    addressListAdapter.notifyDataSetChanged();
                    for (SuggestionResult.SuggestionInfo suggestionInfo : suggestionResult.getAllSuggestions()) {
                        // Suggestions with an empty uid get no detail search and never appear. A
                        // repeated uid is stored once but searched twice, and only the first reply
                        // passes the remove() check.
                        if (!TextUtils.isEmpty(suggestionInfo.uid)) {
                            pendingUids.add(suggestionInfo.uid);
                            mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(suggestionInfo.uid));
                        }
                    }
                }
            }
        });
        edKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, and
                // other actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(edKeyword.getText().toString());
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(AddressActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                        edKeyword.clearFocus();
                    }
                    return true;
                }
                return false;
            }
        });
        edKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit sends a new suggestion request, one per keystroke. Clearing
                // the field sends nothing, so the last results stay on screen.
                if (!TextUtils.isEmpty(s))
                    search(s.toString());
            }
        });
        addressListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // list holds only results whose location is non-null, so the coordinate reads
                // below are backed by the check in the detail listener.
                PoiDetailResult poiDetailResult = list.get(position);
                Intent intent = new Intent();
                // Without a bundle from the caller a new one is made; otherwise the caller's
                // extras are returned with the new keys added.
                if (null == bundle) {
                    bundle = new Bundle();
                }
                // Destination mode writes endAddrTitle, endLat, endLng, endAddr and desCityId;
                // start mode writes the same values under the start keys and cityId. Coordinates
                // are stored as strings, and a name A with address B gives the address "A-B".
                if (1001 == requestCode) {
                    bundle.putString("endAddrTitle", poiDetailResult.name);
                    bundle.putString("endLat", String.valueOf(poiDetailResult.location.latitude));
                    bundle.putString("endLng", String.valueOf(poiDetailResult.location.longitude));
                    bundle.putString("endAddr", poiDetailResult.name + "-" + poiDetailResult.address);
                    CityListLoader.getInstance().loadCodeCityData(AddressActivity.this);
                    // The city id is looked up from currCity, so it follows the popup choice
                    // rather than the picked POI.
                    bundle.putString("desCityId", CityListLoader.getInstance().getCityID(currCity));
                } else {
                    bundle.putString("startAddrTitle", poiDetailResult.name);
                    bundle.putString("startLat", String.valueOf(poiDetailResult.location.latitude));
                    bundle.putString("startLng", String.valueOf(poiDetailResult.location.longitude));
                    bundle.putString("startAddr", poiDetailResult.name + "-" + poiDetailResult.address);
                    CityListLoader.getInstance().loadCodeCityData(AddressActivity.this);
                    bundle.putString("cityId", CityListLoader.getInstance().getCityID(currCity));
                }
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Runs once listeners are in place, so the default-keyword reply reaches the suggestion
        // listener and fills the list.
        search("");
    }

    @OnClick({R.id.address_city, R.id.search, R.id.left_imgs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                // Unlike search(), the search button rejects an empty field instead of falling
                // back to a default keyword.
                if (edKeyword.getText().toString().equals(""))
                    showMessage("关键字不能为空");
                else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
                        edKeyword.clearFocus();
                    }
                    search(edKeyword.getText().toString());
                }
                break;
            case R.id.left_imgs:
                // The back arrow returns RESULT_CANCELED with no data.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.address_city:
                showWindow(addressCity);
                break;
        }
    }

    private PopupWindow popupWindow;

    /**
     * The popup is built on the first call and reused afterwards. It spans the full width and half
     * the display height, and showAsDropDown anchors it right below the clicked city label.
     */
    private void showWindow(View clickView) {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.popup_city_add, null);

            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.cityAdd_recycler);
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));//添加分割线
            recyclerView.setLayoutManager(new LinearLayoutManager(mContent));
            recyclerView.setAdapter(new PopGroupAdapter());

            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, windowManager.getDefaultDisplay().getHeight() / 2);
        }
        // Focusable and outside-touchable, together with a background drawable, let a touch
        // outside the popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        Log.i("coder", "xPos:"
                + (windowManager.getDefaultDisplay().getWidth() / 2 - popupWindow
                .getWidth() / 2));
        //以某个控件的x和y的偏移量位置开始显示窗口
        popupWindow.showAsDropDown(clickView, 0, 0);
    }

    /**
     * Lists the cities of the province named 湖南省 from CityListLoader's province data. Tapping one
     * makes it the current city for the option, the label and the city-id lookup, reruns the
     * search and closes the popup.
     */
    class PopGroupAdapter extends BaseAdapter {
        private ArrayList<CityInfoBean> cityList;

        public PopGroupAdapter() {
            //获取省
            CityListLoader.getInstance().loadProData(mContent);
            ArrayList<CityInfoBean> list = CityListLoader.getInstance().getProListData();
            //获取湖南省下的市
            for (CityInfoBean cityInfoBean : list) {
                // Stops at the first province with that name and keeps its city list for the rows.
                if ("湖南省".equals(cityInfoBean.getName())) {
                    cityList = cityInfoBean.getCityList();
                    break;
                }
            }
        }

        @Override
        public int getItemCount() {
            return cityList.size();
        }

        @Override
        public int dataCount() {
            return 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are built in code: -1 and -2 are full width and wrapped height, with 15sp text.
            TextView textView = new TextView(parent.getContext()); //创建条目的textview，用于显示城市名
            textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setPadding(20, 20, 20, 20);

            return new ViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ((TextView) holder.itemView).setText(cityList.get(position).getName());
            ((TextView) holder.itemView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currCity = cityList.get(position).getName();
                    suggestionSearchOption.city(currCity);
                    addressCity.setText(currCity);
                    // Reruns with the current field text; an empty field falls back to the default
                    // keyword in search().
                    search(edKeyword.getText().toString());
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });


        }

        class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
