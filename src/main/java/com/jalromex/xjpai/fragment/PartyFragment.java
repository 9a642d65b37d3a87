/*
 * Shows a horizontal, endlessly looping carousel of party activities for the chosen city, with a
 * picture above it that follows the carousel position and, when tapped, opens the list for the
 * centred activity. initView wires the views and wraps an adapter around partyActivityDtoList, and
 * initData loads that list through getPartyActivity, which refills the same instance. The city
 * label fetches cities through getCityList and opens a picker; its result is saved in Hawk and an
 * upDataCity event is posted, which onGetMessage answers by reloading. A separate chain started by
 * getPartyEvents loads tags and then fetches each tag's activities in turn through MyHandler, with
 * the static POS as its cursor.
 */
package com.jalromex.xjpai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.PartyListActivity;
import com.jalromex.xjpai.activity.party.SearchActivityActivity;
import com.jalromex.xjpai.adapter.party.Party2Adapter;
import com.jalromex.xjpai.adapter.party.PartyAdapter;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.base.BaseFragment;
import com.jalromex.xjpai.config.CardConfig;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.party.PartyTagDto;
import com.jalromex.xjpai.model.scenicspot.BannerListDto;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.lljjcoder.bean.CityListBean;
import com.lljjcoder.style.citylist.CityListSelectActivity;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartyFragment extends BaseFragment implements DiscreteScrollView.OnItemChangedListener {
    private static final String TAG = "PartyFragment";
    /**
     * right_left shows the current city name and, through onViewClicked, starts the city
     * selection.
     */
    @BindView(R.id.right_left)
    TextView right_left;
    @BindView(R.id.party_picker)
    DiscreteScrollView partyPicker;
    @BindView(R.id.party_img)
    ImageView party_img;
    @BindView(R.id.party_bg)
    ImageView partyBg;
    @BindView(R.id.party_relative_bg)
    RelativeLayout relativeBg;
    @BindView(R.id.party_bgRl)
    FrameLayout party_bgRl;
    @BindView(R.id.party_bgTwoRl)
    FrameLayout party_bgTwoRl;
    @BindView(R.id.failure_root)
    RelativeLayout failureRoot;
    @BindView(R.id.nodata_root)
    RelativeLayout noDataRoot;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Always kept within 0 to imgs.length - 1 by onItemChanged.
     */
    private int currPosition = 0;
    /**
     * Unreduced list index of the centred carousel item, used to pick the activity opened by a tap
     * on party_img.
     */
    private int realPosition = 0;
    /**
     * Six fixed pictures cycled by list index; onItemChanged takes the index modulo this array's
     * length, so changing the count changes which picture each item gets.
     */
    private int[] imgs = new int[]{R.mipmap.qingzipai_img, R.mipmap.qinglvpai_img,
            R.mipmap.lvyoupai_img, R.mipmap.xiaoyuanpai_img, R.mipmap.yangshengpai_img, R.mipmap.qiyepai_img};
    private PartyAdapter partyAdapter;
    /**
     * Built once per fragment instance from the shared Http.http client.
     */
    private PartyApi partyApi = Http.http.createApi(PartyApi.class);

    /**
     * Cursor into partyTagDtos for the tag chain; being static, it is shared by all instances of
     * this fragment in the process.
     */
    private static int POS = 0;
    /**
     * Message code that MyHandler answers; arg1 carries the tag id to fetch.
     */
    private static final int GET_ACTIVITY = 32;
    private MyHandler handler;

    /**
     * infiniteAdapter wraps this very instance, so it has to be changed in place and never
     * reassigned.
     */
    private List<BannerListDto> partyActivityDtoList;//派对列表
    private List<PartyTagDto> partyTagDtos;//派对标签
    /**
     * Only ever appended to, with each tag's activities from getPartyActivityListById.
     */
    private List<BannerListDto> bannerListDtos;

    /**
     * Wraps Party2Adapter so the carousel scrolls without end; its positions are virtual and need
     * getRealPosition before indexing the list.
     */
    private InfiniteScrollAdapter infiniteAdapter;


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // Subscribes onGetMessage, which receives String events on the main thread.
        EventBus.getDefault().register(this);
        // Created here on the main thread, so the no-argument Handler takes this thread's looper
        // and handleMessage runs on it.
        handler = new MyHandler();
        partyTagDtos = new ArrayList<>();
        bannerListDtos = new ArrayList<>();
        partyActivityDtoList = new ArrayList<>();
        partyTagDtos.clear();
        CardConfig.initConfig(mContext);
        partyPicker.setOrientation(DSVOrientation.HORIZONTAL);
        partyPicker.addOnItemChangedListener(this);
        // Party2Adapter receives partyActivityDtoList itself, which is why getPartyActivity clears
        // and refills that list instead of replacing it.
        infiniteAdapter = InfiniteScrollAdapter.wrap(new Party2Adapter(partyActivityDtoList, mContext));
        partyPicker.setAdapter(infiniteAdapter);
        partyPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.9F)
                .build());
        // Tapping either the failure view or the no-data view retries the activity request.
        failureRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPartyActivity();
            }
        });
        noDataRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPartyActivity();
            }
        });

        // Shows the first picture and sets realPosition to 0 before any carousel event arrives.
        onItemChanged(0);
        party_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the list is empty or shorter than the last reported position, the tap does
                // nothing instead of letting get throw.
                if (realPosition >= partyActivityDtoList.size()) return;
                Bundle bundle = new Bundle();
                // The centred BannerListDto travels under the key data; the cast throws if its
                // class is not Serializable.
                bundle.putSerializable("data", (Serializable) partyActivityDtoList.get(realPosition));
                Intent intent = new Intent(mContext, PartyListActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        // Uses the chosen destination city name, else currCityName, else the fixed default city.
        right_left.setText(Hawk.get("DestinationChoiceCityName", Hawk.get("currCityName", "长沙")));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String s) {
        // Only the upDataCity message refreshes the label and reloads; other String events are
        // ignored.
        if (s == "upDataCity") {
            right_left.setText(Hawk.get("DestinationChoiceCityName", Hawk.get("currCityName", "长沙")));
            getPartyActivity();
        }

    }

    @Override
    public void initData() {
        getPartyActivity();
    }

    /**
     * party_search opens the search screen; right_left fetches the city list and then opens the
     * picker.
     */
    @OnClick({R.id.party_search, R.id.right_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.party_search:
                basicActivity.startActivity(SearchActivityActivity.class);
                break;
            case R.id.right_left:
                getCityList();
                break;
        }
    }


    @Override
    public int initContentView() {
        return R.layout.fragment_party;
    }


    /**
     * 获取城市列表
     */
    public void getCityList() {
        // The dialog shown here is dismissed on both the success and the failure path.
        basicActivity.showLoadingDialog();
        partyApi.getCityList(JsonCreatUtils.getInstance().jsonParam("viewSpotPackage"))
                .enqueue(new CallBack<List<CityListBean>>() {
                    @Override
                    public void success(List<CityListBean> response) {
                        basicActivity.dismissLoadingDialog();
                        // A null or empty list shows an error instead of opening the picker;
                        // otherwise the whole list goes over as one JSON string under cityList,
                        // and request code 9999 matches the case in onActivityResult.
                        if (response != null && response.size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("cityList", new Gson().toJson(response));
                            readyGoForResult(CityListSelectActivity.class, bundle, 9999);
                        } else {
                            basicActivity.showMessage("获取城市列表失败");
                        }
                    }

                    @Override
                    public void fail(int failCode, String msg) {
                        basicActivity.dismissLoadingDialog();
                        basicActivity.showMessage(msg);
                    }
                });
    }


    /**
     * 获取派对活动列表
     */
    public void getPartyActivity() {
        basicActivity.showLoadingDialog();
        // The cityId parameter is read from DestinationChoiceCityId, which onActivityResult
        // writes, with a fixed default until a city has been chosen.
        partyApi.getPartyActivity(JsonCreatUtils.getInstance()
                .jsonParamOne(BusicodeContants.getActivity, "cityId", Hawk.get("DestinationChoiceCityId", "2054")))
                .enqueue(new CallBack<List<BannerListDto>>() {
                    @Override
                    public void success(List<BannerListDto> response) {
                        Log.i(TAG, "success: " + response.toString());
                        basicActivity.dismissLoadingDialog();
                        // On success the failure view is hidden and the list is rebuilt from the
                        // response in its order; an empty response leaves the carousel empty.
                        failureRoot.setVisibility(View.GONE);
                        partyActivityDtoList.clear();
                        if (response.size() > 0) {
                            for (int i = 0; i < response.size(); i++) {
                                partyActivityDtoList.add(response.get(i));
                                Log.i("item.getImage()", "item.getImage()=" + response.get(i).getImage());
                            }
                        }
                        // The wrapper is the adapter the carousel observes, so notifying it
                        // redraws the carousel with the new items.
                        infiniteAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(int failCode, String msg) {
                        failureRoot.setVisibility(View.VISIBLE);
                        basicActivity.dismissLoadingDialog();
                        basicActivity.showMessage(msg);
                    }
                });
    }

    /**
     * 获取派对标签列表
     */
    public void getPartyEvents() {
        basicActivity.showLoadingDialog();
        partyApi.getPartyLabelList(JsonCreatUtils.getInstance()
                .jsonParamOne(BusicodeContants.getPartyLabelList, "pid", "1"))
                .enqueue(new CallBack<List<PartyTagDto>>() {
                    @Override
                    public void success(List<PartyTagDto> response) {
                        Log.i(TAG, "success: " + response.toString());
                        // Only a non-empty tag list starts the chain: POS is reset and the first
                        // tag's id is posted to MyHandler, which starts the fetch and advances
                        // POS; with three tags A, B and C the messages carry A, B and C in turn
                        // and POS ends at 3.
                        if (response.size() > 0) {
                            partyTagDtos = response;
                            POS = 0;
                            handler.sendMessage(handler.obtainMessage(GET_ACTIVITY, partyTagDtos.get(POS).getId(), 0));
                        }
                    }

                    @Override
                    public void fail(int failCode, String msg) {
                        failureRoot.setVisibility(View.VISIBLE);
                        basicActivity.dismissLoadingDialog();
                        basicActivity.showMessage(msg);
                    }
                });
    }

    /*根据标签获取派对活动列表*/
    public void getPartyActivityListById(int id) {
        // The dialog is shown only when no tags are loaded; in the tag chain getPartyEvents has
        // already shown it, and each success here dismisses it.
        if (partyTagDtos.size() == 0) {
            basicActivity.showLoadingDialog();
        }
        partyApi.getPartyActivityList(JsonCreatUtils.getInstance()
                .jsonParamOne(BusicodeContants.getPartyActivityList, "toId", id + ""))
                .enqueue(new CallBack<List<BannerListDto>>() {
                    @Override
                    public void success(List<BannerListDto> response) {
                        basicActivity.dismissLoadingDialog();
                        failureRoot.setVisibility(View.GONE);
                        // An empty response ends the chain, because the next message is posted
                        // only inside this branch.
                        if (response.size() > 0) {
                            Log.i(TAG, "success: toId=" + id + ",response=" + response.toString());
                            for (int i = 0; i < response.size(); i++) {
                                bannerListDtos.add(response.get(i));
                                //在获取派对列表时，把标签id也获取方便添加到adapter
                                response.get(i).setTagId("" + partyTagDtos.get(POS - 1).getId());
                                Log.i(TAG, "bannerListDtos.get(" + i + ")=" + response.get(i).getTagId());
                            }
                            infiniteAdapter.notifyDataSetChanged();
                            //获取派对标签的所有活动
                            if (POS < partyTagDtos.size()) {
                                // Requests run one after another: the next tag is fetched only
                                // after the previous one succeeds with data, until POS reaches the
                                // tag count.
                                handler.sendMessage(handler.obtainMessage(GET_ACTIVITY, partyTagDtos.get(POS).getId(), 0));
                            }
                        }
                    }

                    @Override
                    public void fail(int failCode, String msg) {
                        failureRoot.setVisibility(View.VISIBLE);
                        basicActivity.dismissLoadingDialog();
                        basicActivity.showMessage(msg);
                    }
                });
    }

    private void onItemChanged(int position) {
        realPosition = position;
        // With six pictures, list index 7 gives 7 % 6 = 1, so the second picture is shown.
        currPosition = position % imgs.length;
        ImageLoadUtil.displayImage(basicActivity, imgs[currPosition], party_img);
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // getRealPosition turns the wrapper's virtual position into an index into
        // partyActivityDtoList, which is what realPosition must hold.
        onItemChanged(infiniteAdapter.getRealPosition(adapterPosition));
    }

    /**
     * Runs the tag chain on the main thread: each GET_ACTIVITY message starts one request and
     * moves POS forward.
     */
    class MyHandler extends Handler {
        public MyHandler() {
        }

        //覆写这个方法，接收并处理消息。
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GET_ACTIVITY) {
                Log.i(TAG, "handleMessage: POS=" + POS + ", toId=" + msg.arg1);
                getPartyActivityListById(msg.arg1);
                // Incremented after the request is started, which the POS - 1 lookup in
                // getPartyActivityListById relies on.
                POS += 1;
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with an intent updates the city; a cancelled picker changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 9999:
                    if (data != null) {
                        CityInfoBean cityInfoBean = data.getParcelableExtra("cityinfo");
                        right_left.setText(cityInfoBean.getName());
                        // The code, the id looked up by name through CityListLoader, and the name
                        // are saved; getPartyActivity reads the id, and initView and onGetMessage
                        // read the name.
                        Hawk.put("DestinationChoiceCityCode", cityInfoBean.getCode());
                        Hawk.put("DestinationChoiceCityId", CityListLoader.getInstance().getCityID(cityInfoBean.getName()));
                        Hawk.put("DestinationChoiceCityName", cityInfoBean.getName());
                        right_left.setText(Hawk.get("DestinationChoiceCityName", Hawk.get("currCityName", "长沙")));
                        // This fragment is itself subscribed to String events and reloads its
                        // list there, like the other subscribers.
                        EventBus.getDefault().post("upDataCity");
                    }
                    break;
            }
        }
    }

}
