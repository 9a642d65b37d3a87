/*
 * Shows the chat groups known to the Hyphenate client in a ListView and opens a group chat when a
 * row is tapped. Pull-to-refresh starts a worker thread that fetches the joined groups from the
 * server. The worker reports back through the handler with what 0 or 1. On 0 the handler rebuilds
 * the adapter from getAllGroups; on 1 it shows a failure message. In both cases it stops the
 * spinner. The static instance field points at this fragment from initView until onDestroy.
 */
package com.jalromex.xjpai.fragment.message;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.message.ChatActivity;
import com.jalromex.xjpai.adapter.message.GroupAdapter;
import com.jalromex.xjpai.base.BaseFragment;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

public class GroupListFragment extends BaseFragment implements AdapterView.OnItemClickListener{
    private static final String TAG = GroupListFragment.class.getSimpleName();
    public static GroupListFragment instance;
    private GroupAdapter groupAdapter;
    @BindView(R.id.group_list)
    ListView groupList;
    @BindView(R.id.group_list_swipe_layout)
    SwipeRefreshLayout groupListSwipeLayout;
    protected List<EMGroup> grouplist;
    /**
     * 处理从服务器刷新群组的结果：0 成功，1 失败
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            groupListSwipeLayout.setRefreshing(false);
            switch (msg.what) {
                case 0:
                    refresh();
                    break;
                case 1:
                    basicActivity.showMessage("获取群聊信息失败");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int initContentView() {
        return R.layout.fragment_grouplist;
    }

    @Override
    public void initView() {
        instance = this;
        // The first display comes from getAllGroups with no server call. The server list is
        // fetched only when the user pulls to refresh.
        grouplist = EMClient.getInstance().groupManager().getAllGroups();
        groupAdapter = new GroupAdapter(basicActivity, 1, grouplist);
        groupList.setAdapter(groupAdapter);
        groupList.setOnItemClickListener(this);
        groupListSwipeLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_red_light);
        groupListSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // The return value of this blocking call is ignored. On success,
                            // refresh() reads the groups again through getAllGroups on the main
                            // thread.
                            EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                            handler.sendEmptyMessage(0);
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(1);
                        }
                    }
                }.start();
            }
        });
    }

    @Override
    public void initData() {

    }

    private void refresh() {
        grouplist = EMClient.getInstance().groupManager().getAllGroups();
        // A new adapter wraps the freshly read list. onItemClick then looks up the tapped group
        // through this new adapter.
        groupAdapter = new GroupAdapter(basicActivity, 1, grouplist);
        groupList.setAdapter(groupAdapter);
        groupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        Intent intent = new Intent(basicActivity, ChatActivity.class);
        intent.putExtra("chatType", 2);
        // The group id is passed under the key userId, together with chatType 2.
        intent.putExtra("userId", groupAdapter.getItem(position).getGroupId());
        startActivity(intent);
    }
}
