/*
 * Shows the details of one party group and lets the user apply to join it. The group id comes from
 * the bundle, either directly or from a PartyCardDto. init() sizes the cover image, loads the
 * detail through PartyApi and reloads it on pull-to-refresh. The loaded PartyDetail is kept in a
 * field that showData(), the member-grid click and the join flow all read. Joining first posts a
 * server request and then sends a chat-SDK join application; if the SDK call fails, a second
 * request with the sendRefuse code is posted.
 */
package com.jalromex.xjpai.activity.party;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.message.UserProfileActivity;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.PartyCardDto;
import com.jalromex.xjpai.model.auth.login.EmptyDto;
import com.jalromex.xjpai.model.party.PartyDetail;
import com.jalromex.xjpai.widget.MyGridView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.ImageLoadUtil;

import java.util.List;

/**
 * 群组详情页
 */
public class PartyDetailsActivity extends BasicActivity {

    private static final String TAG = "PartyDetailsActivity";
    @BindView(R.id.partydetails_img)
    ImageView partydetailsImg;
    @BindView(R.id.partydetails_name)
    TextView partydetailsName;
    @BindView(R.id.partydetails_explain)
    TextView partydetailsExplain;
    @BindView(R.id.partydetails_people)
    TextView partydetailsPeople;
    @BindView(R.id.partydetails_memberList)
    MyGridView partydetailsMemberList;
    @BindView(R.id.partydetails_travelMode)
    TextView partydetailsTravelMode;
    @BindView(R.id.partydetails_tag)
    TextView partydetailsTag;
    @BindView(R.id.partydetails_refresh)
    SwipeRefreshLayout refreshLayout;
    /**
     * The PartyApi client is created once per activity from the shared Http instance.
     */
    private PartyApi partyApi = Http.http.createApi(PartyApi.class);
    /**
     * It starts as "" so that the TextUtils.isEmpty checks work even when no bundle arrives.
     */
    private String groupId = "";
    private PartyCardDto partyCardDto;
    /**
     * This field is null until the first successful load. The join click checks it, and showData,
     * sendApply, sendRefuse and the member click all read it.
     */
    private PartyDetail partyDetail;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A "groupId" in the bundle takes priority over the id inside "partyData". A missing key
        // yields "" through the default argument.
        if (bundle != null) {
            partyCardDto = (PartyCardDto) bundle.getSerializable("partyData");
            groupId = bundle.getString("groupId", "");
        }
    }

    @Override
    protected void init() {

        // The card's group id is used only when the bundle gave none. If both are absent, groupId
        // stays empty.
        if (TextUtils.isEmpty(groupId)) {
            if (partyCardDto != null)
                groupId = partyCardDto.getGroupId();
        }

        //设置图片比例
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) partydetailsImg.getLayoutParams();
        // The image height is 0.48 of the screen width. On a screen 1080 pixels wide, that is
        // (int) 518.4 = 518 pixels.
        layoutParams.height = (int) (res.getDisplayMetrics().widthPixels * 0.48);
        partydetailsImg.setLayoutParams(layoutParams);

        // Without a group id there is nothing to load, so the screen shows an error and closes.
        if (!TextUtils.isEmpty(groupId)) {
            getPartyDetail();
        } else {
            showMessage("数据错误");
            finish();
        }

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull re-runs the same request, which also shows the loading dialog. The
                // refresh spinner is stopped in both callbacks of that request.
                getPartyDetail();
            }


        });
    }

    @Override
    protected void initListener() {

        partydetailsMemberList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the users list the adapter was built from, so the clicked
                // member's chat account name is passed on as "username".
                Bundle bundle = new Bundle();
                bundle.putString("username", partyDetail.getUsers().get(i).getHuanAcc());
                readyGo(UserProfileActivity.class, bundle);
            }
        });
    }

    /**
     * PartyDetailsActivity_ViewBinding attaches this handler to all three ids, and each click is
     * dispatched here by its id.
     */
    @OnClick({R.id.partydetails_back, R.id.partydetails_addGroup, R.id.partydetails_memberListTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.partydetails_back:
                finish();
                break;
            case R.id.partydetails_addGroup:
                // sendApply() needs the loaded detail and runs only when isLogin(mContent) returns true.
                if (partyDetail != null && isLogin(mContent)) {
                    sendApply();
                }
                break;
            case R.id.partydetails_memberListTitle:
                // Tapping the member-list title opens GroupMemberActivity with only the group id.
                Bundle bundle = new Bundle();
                bundle.putString("groupId", groupId);
                readyGo(GroupMemberActivity.class, bundle);
                break;
        }
    }

    private void getPartyDetail() {
        // A group id of "admin" is skipped entirely: no dialog appears, no request is sent, and
        // the screen keeps whatever it already shows.
        if ("admin".equals(groupId)) {
            return;
        }

        mContent.showLoadingDialog();
        // JsonCreatUtils builds the request body from the partyDetail business code and a single
        // "groupId" parameter.
        partyApi.partyDetail(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.partyDetail, "groupId", groupId))
                .enqueue(new CallBack<PartyDetail>() {
                    @Override
                    public void success(PartyDetail detail) {
                        // Both callbacks stop the refresh spinner and dismiss the dialog, so
                        // neither stays visible after a pull or after the first load.
                        refreshLayout.setRefreshing(false);
                        dismissLoadingDialog();
                        // A null body counts as a failure and closes the screen. fail() only shows
                        // the message and leaves the screen open.
                        if (detail != null) {
                            partyDetail = detail;
                            showData();
                        } else {
                            showMessage("获取数据失败");
                            finish();
                        }
                    }

                    @Override
                    public void fail(int code, String message) {
                        refreshLayout.setRefreshing(false);
                        dismissLoadingDialog();
                        showMessage(message);
                    }
                });
    }


    /**
     * 申请加群
     */
    private void sendApply() {
        mContent.showLoadingDialog();
        // The server is told first, keyed by the detail's id rather than the group id. The SDK
        // application is sent only after this request succeeds.
        partyApi.sendRequest(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.sendApply, "partyId", partyDetail.getId()))
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto data) {
                        EMClient.getInstance().groupManager()
                                .asyncApplyJoinToGroup(groupId, "", new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        dismissLoadingDialog();
                                        showMessage("申请成功,请等待群主同意");
                                    }

                                    @Override
                                    public void onError(int code, String error) {
                                        // On an SDK failure, the dialog is left for sendRefuse to
                                        // dismiss. The user sees that request's message instead of
                                        // the SDK error.
                                        sendRefuse();
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {
                                    }
                                });
                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoadingDialog();
                        showMessage(message);
                    }
                });
    }


    private void sendRefuse() {
        // This uses the same endpoint and partyId as sendApply, but with the sendRefuse business
        // code. Whether it succeeds or fails, the dialog closes and a message is shown.
        partyApi.sendRequest(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.sendRefuse, "partyId", partyDetail.getId()))
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto data) {
                        dismissLoadingDialog();
                        showMessage("申请失败,请重试");
                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoadingDialog();
                        showMessage(message);
                    }
                });
    }


    /**
     * 显示数据
     */
    private void showData() {
        if (partyDetail != null) {
            ImageLoadUtil.displayImage(mContent, partyDetail.getCover(), partydetailsImg);
            partydetailsTag.setText(partyDetail.getTagName());
            partydetailsPeople.setText("共" + partyDetail.getNum() + "人");
            // Trip mode "1" shows package travel and "2" shows free travel. Any other value,
            // including null, clears the text.
            if ("1".equals(partyDetail.getTripMode())) {
                partydetailsTravelMode.setText("套餐出行");
            } else if ("2".equals(partyDetail.getTripMode())) {
                partydetailsTravelMode.setText("自由出行");
            } else {
                partydetailsTravelMode.setText("");
            }
            partydetailsName.setText(partyDetail.getTitle());
            partydetailsExplain.setText(partyDetail.getDescription());
            final List<PartyDetail.Users> users = partyDetail.getUsers();
            // A null or empty users list leaves the grid's previous adapter, if any, in place.
            if (users != null && users.size() > 0) {
                partydetailsMemberList.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return users.size();
                    }

                    @Override
                    public Object getItem(int i) {
                        return users.get(i);

                    }

                    @Override
                    public long getItemId(int i) {
                        // Item ids are simply the list positions.
                        return i;
                    }

                    @Override
                    public View getView(int i, View view, ViewGroup viewGroup) {
                        // Each cell's root view is cast to ImageView, so item_party_member must
                        // have an ImageView as its root.
                        view = LayoutInflater.from(mContent).inflate(R.layout.item_party_member, viewGroup, false);
                        ImageLoadUtil.displayImage(mContent, users.get(i).getAvatar(), (ImageView) view);
                        return view;
                    }
                });
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_party_details;
    }
}
