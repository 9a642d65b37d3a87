/*
 * Extends the library chat fragment and registers itself as its helper, which routes title-bar,
 * avatar and long-press events here. When an "orderNo" argument was passed, every outgoing message
 * carries it as an attribute. A long press stores the message and opens a menu activity; the
 * menu's result code, delivered to onActivityResult, decides which action is applied to the stored
 * message.
 */
package com.jalromex.xjpai.fragment.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.cache.UserCacheManager;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.HttpUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.jalromex.xjpai.activity.message.ContextMenuActivity;
import com.jalromex.xjpai.activity.message.ForwardMessageActivity;
import com.jalromex.xjpai.activity.message.GroupDetailsActivity;
import com.jalromex.xjpai.activity.message.UserProfileActivity;
import com.jalromex.xjpai.utils.PartyUtil;

/**
 * The app's chat screen: the title bar leads to the group details or the peer's profile, an avatar
 * to that user's profile, a long press on a message to ContextMenuActivity (copy, delete, forward,
 * recall), and a forwarded message ("forward_msg_id") is sent once the chat opens.
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {
    /**
     * Identifies the menu's result in onActivityResult.
     */
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    /**
     * The message last long-pressed, read when the menu returns. Until the first long press it is
     * null, and results are then ignored.
     */
    private EMMessage contextMenuMessage;

    @Override
    protected void setUpView() {
        // Registered before super.setUpView, so any helper callbacks made during the base setup
        // reach this fragment.
        setChatFragmentHelper(this);
        super.setUpView();
        // Skipped when the cache already holds the party. On failure the default title is kept.
        if (chatType == CHATTYPE_GROUP && UserCacheManager.getEaseUser(toChatUsername) == null) {
            // A party the cache doesn't know yet (one just created): its title and cover come from its detail.
            new PartyUtil().getPartyDetail(toChatUsername, new HttpUtils.CallBack() {
                @Override
                public void onSuss(EaseUser user) {
                    titleBar.setTitle(user.getNickname());
                }

                @Override
                public void onFail(String message) {
                }
            });
        }
        // Requires the fragment to have arguments; this key is present only when the chat was
        // opened to forward a message.
        String forwardId = getArguments().getString("forward_msg_id");
        if (forwardId != null) {
            forwardMessage(forwardId);
        }
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // Read on every send, so every message in this chat carries the same order number.
        String orderNo = getArguments().getString("orderNo");
        if (orderNo != null) {
            message.setAttribute("orderNo", orderNo);
        }
    }

    @Override
    public void onEnterToChatDetails() {
        // Group chats open group details by group id; single chats reuse the avatar path to show
        // the peer's profile.
        if (chatType == CHATTYPE_GROUP) {
            startActivity(new Intent(getActivity(), GroupDetailsActivity.class).putExtra("groupId", toChatUsername));
        } else {
            onAvatarClick(toChatUsername);
        }
    }

    @Override
    public void onAvatarClick(String username) {
        startActivity(new Intent(getActivity(), UserProfileActivity.class).putExtra("username", username));
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        contextMenuMessage = message;
        startActivityForResult(new Intent(getActivity(), ContextMenuActivity.class).putExtra("message", message),
                REQUEST_CODE_CONTEXT_MENU);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and a missing stored message. Unknown result codes, such as
        // a cancel, fall through the switch and do nothing.
        if (requestCode != REQUEST_CODE_CONTEXT_MENU || contextMenuMessage == null) {
            return;
        }
        switch (resultCode) {
            // The cast requires the stored message to have a text body.
            case ContextMenuActivity.RESULT_CODE_COPY:
                ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                        ClipData.newPlainText(null, ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
                break;
            case ContextMenuActivity.RESULT_CODE_DELETE:
                // Removes the message from the local conversation only, then refreshes so its row
                // disappears.
                conversation.removeMessage(contextMenuMessage.getMsgId());
                messageList.refresh();
                break;
            case ContextMenuActivity.RESULT_CODE_FORWARD:
                // Uses the same key that setUpView reads when a chat is opened for forwarding.
                Bundle bundle = new Bundle();
                bundle.putString("forward_msg_id", contextMenuMessage.getMsgId());
                startActivity(new Intent(getActivity(), ForwardMessageActivity.class).putExtras(bundle));
                break;
            case ContextMenuActivity.RESULT_CODE_RECALL:
                try {
                    // If recallMessage throws HyphenateException, the list is not refreshed and
                    // the error is only logged.
                    EMClient.getInstance().chatManager().recallMessage(contextMenuMessage);
                    messageList.refresh();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
