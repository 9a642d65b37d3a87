/*
 * Shows a group's orders of one kind in a pull-to-refresh list, loaded from the server by group id
 * and a numeric type code. onGetBundle stores the raw "type" word and "groupId", and init needs
 * them already set: it turns the word into a code, sets the title and binds the adapter to the
 * shared messageOrderDtos list. Every resume, swipe refresh and tap on the no-data view calls
 * getActivitiesList. It refills that same list in place and notifies the adapter.
 */
package com.jalromex.xjpai.activity.message;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.adapter.message.ActivityListAdapter;
import com.jalromex.xjpai.api.MessageApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.message.MessageOrderDto;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 派友订单列表
 * </pre>
 */
public class PartyOrderListActivity extends BasicActivity {
    @BindView(R.id.partyOrder_title)
    EaseTitleBar partyOrderTitle;
    @BindView(R.id.partyOrder_recycler)
    RecyclerView partyOrderRecycler;
    @BindView(R.id.partyOrder_refresh)
    SwipeRefreshLayout refreshLayout;

    /**
     * Holds the bundle word until init swaps it for a code. A word outside the four known ones is
     * sent to the server unchanged.
     */
    private String type = "";
    private String groupId = "";

    /**
     * The adapter keeps this exact instance, so results are copied into it with clear and addAll
     * rather than by assigning a new list.
     */
    private List<MessageOrderDto> messageOrderDtos = new ArrayList<>();
    private ActivityListAdapter activityListAdapter;
    private MessageApi messageApi = Http.http.createApi(MessageApi.class);

    @Override
    protected int getViewId() {
        return R.layout.activity_party_order_list;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // The default turns a missing key or a null value into an empty string, so the request
        // parameters are never null.
        type = bundle.getString("type", "");
        groupId = bundle.getString("groupId", "");
    }

    @Override
    protected void initListener() {
        partyOrderTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getActivitiesList();
            }
        });

        // Tapping the no-data view retries with the loading dialog. A swipe refresh skips the
        // dialog because the refresh spinner is already showing.
        getNodata().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                getActivitiesList();
            }
        });
    }

    @Override
    protected void init() {
        // Example: "car" becomes "2" with the title 租车订单, and "activity" becomes "4". An unknown
        // word keeps whatever title the layout gives.
        if ("car".equals(type)) {
            type = "2";
            partyOrderTitle.setTitle("租车订单");
        } else if ("package".equals(type)) {
            type = "1";
            partyOrderTitle.setTitle("套餐订单");
        } else if ("guide".equals(type)) {
            type = "3";
            partyOrderTitle.setTitle("导游订单");
        } else if ("activity".equals(type)) {
            type = "4";
            partyOrderTitle.setTitle("活动订单");
        }

        partyOrderRecycler.setLayoutManager(new LinearLayoutManager(PartyOrderListActivity.this));
        // groupId is also handed to the adapter, so rows can use the same group the list was
        // fetched for.
        activityListAdapter = new ActivityListAdapter(messageOrderDtos, groupId, PartyOrderListActivity.this);
        partyOrderRecycler.setAdapter(activityListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first start, so returning to this screen fetches
        // the list again.
        showLoadingDialog();
        getActivitiesList();
    }

    /**
     * 派友:订单列表
     */
    public void getActivitiesList() {
        // The request body carries the getPartyOrderList busicode plus the pairs groupId and type,
        // with type already mapped to its numeric code.
        messageApi.partyOrderList(JsonCreatUtils.getInstance().jsonParamTwo(BusicodeContants.getPartyOrderList, "groupId", groupId, "type", type)).enqueue(new CallBack<List<MessageOrderDto>>() {
            @Override
            public void success(List<MessageOrderDto> messageOrderDtoList) {
                dismissLoadingDialog();
                refreshLayout.setRefreshing(false);
                // The list is cleared before the check, so a null or empty response leaves the
                // list empty and shows the no-data view.
                messageOrderDtos.clear();
                if (messageOrderDtoList != null && messageOrderDtoList.size() > 0) {
                    getNodata().setVisibility(View.GONE);
                    messageOrderDtos.addAll(messageOrderDtoList);
                } else {
                    getNodata().setVisibility(View.VISIBLE);
                }
                activityListAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int code, String msg) {
                // Failure leaves messageOrderDtos as it was but still shows the no-data view,
                // stops both spinners and shows the server's message.
                getNodata().setVisibility(View.VISIBLE);
                refreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                showMessage(msg);
            }
        });
    }
}
