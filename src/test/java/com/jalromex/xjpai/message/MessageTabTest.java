package com.jalromex.xjpai.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.activity.message.ChatActivity;
import com.jalromex.xjpai.activity.message.ContactListActivity;
import com.jalromex.xjpai.fragment.MessageFragment;
import com.jalromex.xjpai.model.auth.UserInfoDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    @Test
    public void showsConversationsWithUnreadCountAndSwitchesToFriends() throws Exception {
        UserInfoDto a = Msg.user("13920000001"), b = Msg.user("13920000002");
        Msg.befriend(a, b);
        Msg.send(b, a.getHuanAcc(), false, "周末去哪");
        MessageFragment tab = Msg.tab(Msg.login("13920000001"));
        View root = tab.getView();
        AppDriver.await(() -> AppDriver.texts(root).contains("1\n" + b.getNickName() + "\n周末去哪"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.message_buddyRed).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.message_search).getVisibility());

        root.findViewById(R.id.message_buddy).performClick();
        AppDriver.await(() -> AppDriver.texts(root).contains("我的派对"));
        assertTrue(AppDriver.texts(root).contains(b.getNickName()));
        assertFalse(AppDriver.texts(root).contains("周末去哪"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.message_search).getVisibility());

        root.findViewById(R.id.message_message).performClick();
        AppDriver.await(() -> AppDriver.texts(root).contains("周末去哪"));
        assertEquals(View.GONE, root.findViewById(R.id.message_search).getVisibility());
    }

    @Test
    public void addressBookOpensTheChatWithAFriend() throws Exception {
        UserInfoDto a = Msg.user("13920000003"), b = Msg.user("13920000004");
        Msg.befriend(a, b);
        MainActivity main = Msg.login("13920000003");
        View root = Msg.tab(main).getView();
        root.findViewById(R.id.message_buddy).performClick();
        AppDriver.await(() -> AppDriver.texts(root).contains(b.getNickName()));
        root.findViewById(R.id.message_search).performClick();
        ContactListActivity book = AppDriver.next(main, ContactListActivity.class);
        assertTrue(Msg.texts(book).contains("通讯录"));
        Msg.row((ListView) book.findViewById(R.id.list), b.getNickName());
        ChatActivity chat = AppDriver.next(book, ChatActivity.class);
        assertEquals(b.getHuanAcc(), chat.getToChatUsername());
    }
}
