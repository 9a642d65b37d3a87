/*
 * Robolectric tests of the Message tab's two pages: the conversations list with its unread count,
 * the friends list with its "我的派对" entry, and the address book that opens a one-to-one chat. Users
 * and friendships are made through Msg before logging in.
 */
package com.jalromex.xjpai.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.activity.message.ChatActivity;
import com.jalromex.xjpai.activity.message.ContactListActivity;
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
        // The message is sent from b's other device before a logs in, so it is already waiting
        // when the tab loads.
        Msg.send(b, a.getHuanAcc(), "周末去哪");
        MainActivity main = Msg.login("13920000001");
        View tab = Msg.tab(main);
        // The row's texts are joined by newlines: the unread count 1, then b's nickname, then the
        // last message.
        AppDriver.await(() -> Msg.shows(Msg.list(main, false), "1\n" + b.getNickName() + "\n周末去哪"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.message_buddyRed).getVisibility());
        // On the conversations page the red mark shows and the search entry is hidden; on the
        // friends page the search entry shows.
        assertEquals(View.GONE, tab.findViewById(R.id.message_search).getVisibility());

        AppDriver.await(() -> Msg.shows(Msg.list(main, true), b.getNickName()));
        assertTrue(AppDriver.texts(tab).contains("我的派对"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.message_search).getVisibility());
    }

    @Test
    public void addressBookOpensTheChatWithAFriend() throws Exception {
        UserInfoDto a = Msg.user("13920000003"), b = Msg.user("13920000004");
        Msg.befriend(a, b);
        MainActivity main = Msg.login("13920000003");
        AppDriver.await(() -> Msg.shows(Msg.list(main, true), b.getNickName()));
        Msg.tab(main).findViewById(R.id.message_search).performClick();
        ContactListActivity book = AppDriver.next(main, ContactListActivity.class);
        assertTrue(Msg.texts(book).contains("通讯录"));
        Msg.row(book.findViewById(R.id.list), b.getNickName());
        // The chat opens with b's chat account as the partner.
        assertEquals(b.getHuanAcc(), AppDriver.next(book, ChatActivity.class).getToChatUsername());
    }
}
