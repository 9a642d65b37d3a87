// Stand-in for EaseUI (app-modified): the chat screen of one peer or group (arguments "userId", "chatType" 1 single /
// 2 group): title bar (back; "详情" opens the details), the message list, a text field and send. Sending goes through
// EMClient's chat manager; new messages of this conversation appear as they arrive and are marked read. Subclasses
// hook in through setUpView() and an EaseChatFragmentHelper.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jalromex.xjpai.R;

import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {
    protected static final int CHATTYPE_SINGLE = EaseConstant.CHATTYPE_SINGLE;
    protected static final int CHATTYPE_GROUP = EaseConstant.CHATTYPE_GROUP;

    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onMessageBubbleLongClick(EMMessage message);
    }

    protected Bundle fragmentArgs;
    protected int chatType;
    protected String toChatUsername;
    protected EaseTitleBar titleBar;
    protected EaseChatMessageList messageList;
    protected EditText inputEdit;
    protected EMConversation conversation;
    protected EaseChatFragmentHelper chatFragmentHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentArgs = getArguments() != null ? getArguments() : new Bundle();
        chatType = fragmentArgs.getInt(EaseConstant.EXTRA_CHAT_TYPE, CHATTYPE_SINGLE);
        toChatUsername = fragmentArgs.getString(EaseConstant.EXTRA_USER_ID);
        View v = getView();
        titleBar = v.findViewById(R.id.title_bar);
        messageList = v.findViewById(R.id.message_list);
        inputEdit = v.findViewById(R.id.et_sendmessage);
        setUpView();
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper helper) {
        chatFragmentHelper = helper;
    }

    protected void setUpView() {
        titleBar.setTitle(EaseUserUtils.getUserInfo(toChatUsername).getNickname())
                .setLeftClickListener(v -> onBackPressed())
                .setRightText(getString(R.string.ease_chat_details))
                .setRightClickListener(v -> { if (chatFragmentHelper != null) chatFragmentHelper.onEnterToChatDetails(); });
        bindConversation();
        getView().findViewById(R.id.btn_send).setOnClickListener(v -> {
            String text = inputEdit.getText().toString();
            if (TextUtils.isEmpty(text.trim())) return;
            inputEdit.setText("");
            sendTextMessage(text);
        });
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    private final EaseChatMessageList.MessageListItemClickListener itemClickListener = new EaseChatMessageList.MessageListItemClickListener() {
        @Override
        public void onAvatarClick(String username) {
            if (chatFragmentHelper != null) chatFragmentHelper.onAvatarClick(username);
        }

        @Override
        public void onBubbleLongClick(EMMessage message) {
            if (chatFragmentHelper != null) chatFragmentHelper.onMessageBubbleLongClick(message);
        }
    };

    /** (Re)binds the list to this chat's conversation (a new one after the old was deleted) and marks it read. */
    private void bindConversation() {
        EMConversation c = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        c.markAllMessagesAsRead();
        if (c != conversation) {
            conversation = c;
            messageList.init(c, itemClickListener);
        } else {
            messageList.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (conversation != null) bindConversation();
    }

    @Override
    public void onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroyView();
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        if (chatType == CHATTYPE_GROUP) message.setChatType(EMMessage.ChatType.GroupChat);
        if (chatFragmentHelper != null) chatFragmentHelper.onSetMessageAttributes(message);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                messageList.refresh();
            }

            @Override
            public void onError(int code, String error) {
                messageList.refresh();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        bindConversation();
    }

    /** Sends a copy of the (text) message with that id to this chat. */
    protected void forwardMessage(String msgId) {
        EMMessage m = EMClient.getInstance().chatManager().getMessage(msgId);
        if (m != null && m.getBody() instanceof EMTextMessageBody) sendTextMessage(((EMTextMessageBody) m.getBody()).getMessage());
    }

    public void onBackPressed() {
        if (getActivity() != null) getActivity().finish();
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage m : messages) {
            if (toChatUsername != null && toChatUsername.equals(m.conversationId())) {
                bindConversation();
                return;
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }
}
