/*
 * Lists a group's notices; owners can switch to an edit mode that shows the add button and puts
 * the adapter in edit state. groupId and the isOwner flag come from the launch bundle. getData()
 * fetches the notices for groupId into noticeDtos, which the adapter shares. Deleting a notice, or
 * returning from EditNoticeActivity with RESULT_OK, runs getData() again so the list matches the
 * server. The title's right button alternates between editListener and completeListener, each of
 * which installs the other.
 */
package com.jalromex.xjpai.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.adapter.message.PartyNoticeListAdapter;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.auth.login.EmptyDto;
import com.jalromex.xjpai.model.message.NoticeDto;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帮用公告列表
 */

public class PartyNoticeActivity extends BasicActivity {

    private static final String TAG = "PartyNoticeActivity";

    @BindView(R.id.noticeList_title)
    EaseTitleBar noticeListTitle;
    @BindView(R.id.noticeList_list)
    RecyclerView noticeListList;
    @BindView(R.id.noticeList_add)
    TextView noticeListAdd;

    private String groupId;
    /**
     * The whole bundle is kept so it can be passed on unchanged to EditNoticeActivity.
     */
    private Bundle bundle;

    private boolean isOwner = false;

    private PartyNoticeListAdapter adapter;
    private List<NoticeDto> noticeDtos = new ArrayList<>();

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Unlike the search screen, this reads the bundle with no null check, so it must be
        // non-null.
        this.bundle = bundle;
        //群组id
        groupId = bundle.getString("groupId");
        //是否有管理权限
        isOwner = bundle.getBoolean("isOwner",false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init() {
        noticeListTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
            //是管理员才显示修改按钮
        if(isOwner){
            // Non-owners get no right-side button, so editListener never runs for them.
            noticeListTitle.setRightText("编辑").setRightClickListener(editListener);
        }

        // The adapter gets the shared list, the owner flag and groupId, and calls back here when a
        // notice is deleted.
        adapter = new PartyNoticeListAdapter(noticeDtos, new PartyNoticeListAdapter.CallBack() {
            @Override
            public void delete(NoticeDto data) {
                if(data!=null){
                    showLoadingDialog();
                    Map<String,Object> paramMap = new HashMap<>();
                    // The notice to delete is identified by its id together with groupId.
                    paramMap.put("groupId",groupId);
                    paramMap.put("id",data.getId());
                    Http.http.createApi(PartyApi.class)
                            .sendRequest(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.delPartyNotice,
                                    paramMap))
                            .enqueue(new CallBack<EmptyDto>() {
                                @Override
                                public void success(EmptyDto data) {
                                    dismissLoadingDialog();
                                    showMessage("删除成功");
                                    // After a delete the full list is fetched again rather than
                                    // removing the row locally.
                                    getData();
                                }

                                @Override
                                public void fail(int errorCode, String errorMsg) {
                                    dismissLoadingDialog();
                                    showMessage(errorMsg);
                                }
                            });
                }
            }
        },isOwner,groupId);

        noticeListList.setLayoutManager(new LinearLayoutManager(this));
        noticeListList.setAdapter(adapter);

        getData();
    }

    /**
     * Shows the add button, turns on the adapter's edit mode and swaps the right button to "完成"
     * with completeListener. completeListener undoes all three steps.
     */
    private View.OnClickListener editListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {//修改
            noticeListAdd.setVisibility(View.VISIBLE);
            adapter.setEdit(true);
            noticeListTitle.setRightText("完成")
                    .setRightClickListener(completeListener);
        }
    };
    private View.OnClickListener completeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {//完成
            noticeListAdd.setVisibility(View.GONE);
            adapter.setEdit(false);
            noticeListTitle.setRightText("编辑")
                    .setRightClickListener(editListener);
        }
    };

    /***
     * 得到公告列表
     */
    private void getData() {
        // Fetches all notices for groupId in one request, with no paging.
        showLoadingDialog();
        Http.http.createApi(PartyApi.class)
                .noticeList(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.noticeList,
                        "groupId",groupId))
                .enqueue(new CallBack<List<NoticeDto>>() {
                    @Override
                    public void success(List<NoticeDto> data) {
                        dismissLoadingDialog();
                        // A null body leaves the current list unchanged.
                        if(data!=null){
                            // Clearing and refilling keeps the same list instance the adapter
                            // holds.
                            noticeDtos.clear();
                            noticeDtos.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void fail(int errorCode, String errorMsg) {
                        dismissLoadingDialog();
                        showMessage(errorMsg);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the list, whatever the requestCode.
        if(resultCode==RESULT_OK){
            getData();
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_party_notice;
    }

    @OnClick(R.id.noticeList_add)
    public void onViewClicked() {
        // Opens the editor with request code 1 and the original bundle, so it receives the same
        // groupId and isOwner.
        readyGoForResult(EditNoticeActivity.class,1,bundle);
    }
}
