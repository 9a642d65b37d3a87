// Stand-in for EaseUI (app-modified): the messages of one conversation, oldest first: received ones on the left with
// the sender's avatar (and nickname in groups), sent ones on the right; refresh() reloads and scrolls to the end.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.jalromex.xjpai.R;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends ListView {
    public interface MessageListItemClickListener {
        void onAvatarClick(String username);

        void onBubbleLongClick(EMMessage message);
    }

    private EMConversation conversation;
    private MessageListItemClickListener listener;
    private List<EMMessage> messages = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.ease_row_message, parent, false);
            final EMMessage m = getItem(position);
            boolean sent = m.direct() == EMMessage.Direct.SEND;
            ((TextView) v.findViewById(R.id.timestamp)).setText(DateFormat.format("MM-dd HH:mm", m.getMsgTime()));
            ((LinearLayout) v.findViewById(R.id.row_content)).setGravity(sent ? Gravity.END : Gravity.START);
            ((LinearLayout) v.findViewById(R.id.bubble_column)).setGravity(sent ? Gravity.END : Gravity.START);
            ImageView avatar = v.findViewById(sent ? R.id.avatar_right : R.id.avatar_left);
            v.findViewById(R.id.avatar_left).setVisibility(sent ? GONE : VISIBLE);
            v.findViewById(R.id.avatar_right).setVisibility(sent ? VISIBLE : GONE);
            TextView nick = v.findViewById(R.id.nick);
            nick.setVisibility(!sent && conversation.isGroup() ? VISIBLE : GONE);
            EaseUserUtils.showUserData(getContext(), m.getFrom(), avatar, nick);
            avatar.setOnClickListener(x -> { if (listener != null) listener.onAvatarClick(m.getFrom()); });
            TextView bubble = v.findViewById(R.id.bubble);
            // Non-text messages show only as their type name in brackets, and a failed send only
            // as a trailing marker, where EaseUI's list draws a separate row type per message kind
            // with its own content and status views.
            bubble.setText(EaseConversationList.text(m) + (m.status() == EMMessage.Status.FAIL ? "  (!)" : ""));
            bubble.setBackgroundResource(sent ? R.color.ease_bubble_sent : R.color.ease_bubble_received);
            bubble.setOnLongClickListener(x -> {
                if (listener != null) listener.onBubbleLongClick(m);
                return true;
            });
            return v;
        }
    };

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EMConversation conversation, MessageListItemClickListener listener) {
        this.conversation = conversation;
        this.listener = listener;
        setAdapter(adapter);
        refresh();
    }

    public void refresh() {
        if (conversation == null) return;
        messages = conversation.getAllMessages();
        adapter.notifyDataSetChanged();
        // Every refresh jumps to the last row here; in EaseUI refresh() keeps the scroll position
        // and refreshSelectLast() is the call that scrolls to the end.
        setSelection(messages.size() - 1);
    }
}
