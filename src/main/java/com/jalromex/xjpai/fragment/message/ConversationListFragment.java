/*
 * Builds on EaseConversationListFragment. It renames the toolbar and routes row taps to
 * ChatActivity. Because refresh is overridden here, every refresh also shows the unread
 * friend-request count and asks the parent MessageFragment to recount; that includes refreshes
 * triggered by ACTION_CONTACT_CHANAGED, which EaseMobHelper sends after invites and contact
 * changes. The receiver lives from initView to onDestroyView.
 */
package com.jalromex.xjpai.fragment.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.hyphenate.chat.EMConversation;
import com.jalromex.xjpai.BaseApplication;
import com.jalromex.xjpai.activity.message.ChatActivity;
import com.jalromex.xjpai.activity.message.NewFriendsMsgActivity;
import com.jalromex.xjpai.constants.BroadcastConstant;
import com.jalromex.xjpai.easemob.EaseMobHelper;
import com.jalromex.xjpai.fragment.MessageFragment;
import com.jalromex.xjpai.model.message.InviteMessgeDao;
import com.jalromex.xjpai.utils.hawk.Hawk;

/**
 * The Message tab's conversation list. Its title bar leads to the friend requests ("消息通知") and
 * shows how many are unread; a row opens its chat.
 */
public class ConversationListFragment extends EaseConversationListFragment {

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Override
    public void initView() {
        super.initView();
        messageToolbar.setTitle("消息通知");
        messageToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(NewFriendsMsgActivity.class);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation = list.getItem(position);
                // The conversation id is the peer account or group id. "chatType" 2 is added only
                // for group conversations.
                Intent intent = new Intent(mContext, ChatActivity.class).putExtra("userId", conversation.conversationId());
                if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                    intent.putExtra("chatType", 2);
                }
                startActivity(intent);
            }
        });
        EaseMobHelper.getInstance().getBroadcastManager().registerReceiver(receiver,
                new IntentFilter(BroadcastConstant.ACTION_CONTACT_CHANAGED));
    }

    @Override
    public void onDestroyView() {
        EaseMobHelper.getInstance().getBroadcastManager().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Guards calls made before the toolbar exists; in that case only the base refresh runs.
        if (messageToolbar == null) {
            return;
        }
        int invites = new InviteMessgeDao(BaseApplication.getContext()).getUnreadMessagesCount();
        // Empty text shows nothing when there are no unread requests: for example, 0 shows nothing
        // and 3 shows "3".
        messageToolbar.setRightText(invites > 0 ? String.valueOf(invites) : "");
        Fragment tab = getParentFragment();
        // Only when nested in MessageFragment is the tab asked to recount.
        if (tab instanceof MessageFragment) {
            ((MessageFragment) tab).getNewMessageCount();
        }
    }

    /**
     * Unread chat messages (of chats not muted in group details) plus unread friend requests.
     */
    public int getNewMessageCount() {
        int count = new InviteMessgeDao(BaseApplication.getContext()).getUnreadMessagesCount();
        for (EMConversation c : conversationList) {
            // Muted chats are flagged in Hawk under "noRemind" plus the conversation id,
            // defaulting to not muted. For example, 2 unread requests plus chats with 3 and 4
            // unread, the second muted, give a count of 5.
            if (!Hawk.get("noRemind" + c.conversationId(), false)) {
                count += c.getUnreadMsgCount();
            }
        }
        return count;
    }
}
