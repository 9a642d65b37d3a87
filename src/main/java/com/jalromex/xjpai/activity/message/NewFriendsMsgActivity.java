/*
 * Shows the stored invite and notification messages newest first in a ListView and marks them
 * read. init() sets the title and back action, loads the list from InviteMessgeDao, reverses it,
 * attaches NewFriendsMsgAdapter and then resets the stored unread count.
 */
package com.jalromex.xjpai.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.adapter.message.NewFriendsMsgAdapter;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.model.message.InviteMessage;
import com.jalromex.xjpai.model.message.InviteMessgeDao;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.Collections;
import java.util.List;

/**
 * 申请与通知
 */
public class NewFriendsMsgActivity extends BasicActivity {

    @BindView(R.id.newFriends_title)
    EaseTitleBar newFriendsTitle;
    @BindView(R.id.list)
    ListView list;

    @Override
    protected int getViewId() {
        return R.layout.em_activity_new_friends_msg;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init() {
        newFriendsTitle.setTitle("消息通知");
        newFriendsTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 finish();
            }
        });
        // This looks up the same R.id.list view that is also bound to the list field.
        ListView listView = (ListView) findViewById(R.id.list);
        InviteMessgeDao dao = new InviteMessgeDao(this);
        List<InviteMessage> msgs = dao.getMessagesList();
        Collections.reverse(msgs); // 倒序排列让新的item在上方
        // 设置adapter
        listView.setAdapter(new NewFriendsMsgAdapter(this, 1, msgs));
        // Zero is written only after the messages are loaded, so opening this screen resets the
        // stored unread count.
        dao.saveUnreadMessageCount(0);
    }

    /**
     * Takes a View so it fits the click-handler signature; it just closes the screen.
     */
    public void back(View view) {
        finish();
    }
    
}
