// Stand-in for EaseUI (app-modified): the conversation list: avatar, name (cached profile, group name), last message,
// its time and the unread count; filter() narrows the rows by name.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.jalromex.xjpai.R;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationList extends ListView {
    private List<EMConversation> source = new ArrayList<>();
    private final List<EMConversation> shown = new ArrayList<>();
    private CharSequence query = "";
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
            EMConversation c = getItem(position);
            EaseUser user = EaseUserUtils.getUserInfo(c.conversationId());
            EaseUserUtils.showUser(getContext(), user, (ImageView) v.findViewById(R.id.avatar), (TextView) v.findViewById(R.id.name));
            EMMessage last = c.getLastMessage();
            ((TextView) v.findViewById(R.id.message)).setText(last == null ? "" : text(last));
            ((TextView) v.findViewById(R.id.time)).setText(last == null ? "" : DateFormat.format("MM-dd HH:mm", last.getMsgTime()));
            int unread = c.getUnreadMsgCount();
            TextView count = v.findViewById(R.id.unread_msg_number);
            count.setText(String.valueOf(unread));
            count.setVisibility(unread > 0 ? VISIBLE : GONE);
            return v;
        }
    };

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static String text(EMMessage m) {
        return m.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) m.getBody()).getMessage() : "[" + m.getType() + "]";
    }

    public void init(List<EMConversation> conversations) {
        source = conversations;
        setAdapter(adapter);
        refresh();
    }

    public EMConversation getItem(int position) {
        return shown.get(position);
    }

    public void refresh() {
        shown.clear();
        String q = query.toString().trim();
        for (EMConversation c : source) if (EaseUserUtils.getUserInfo(c.conversationId()).getNickname().contains(q)) shown.add(c);
        adapter.notifyDataSetChanged();
    }

    public void filter(CharSequence text) {
        query = text == null ? "" : text.toString();
        refresh();
    }
}
