/*
 * Robolectric tests of friendships across accounts: sending and accepting a request, deleting a
 * friend, and clearing a chat's history. Accounts come from the Msg helpers, which also sign in,
 * read screens and query the chat server. The profile helper reaches a friend's profile the way a
 * user would, from the friends list to the chat and then through the chat's title bar, and the
 * tests then act on that profile and check both the screens and the server's contact lists and
 * history.
 */
package com.jalromex.xjpai.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.activity.login.LoginActivity;
import com.jalromex.xjpai.activity.message.ChatActivity;
import com.jalromex.xjpai.activity.message.NewFriendsMsgActivity;
import com.jalromex.xjpai.activity.message.UserProfileActivity;
import com.jalromex.xjpai.easemob.EaseMobHelper;
import com.jalromex.xjpai.model.auth.UserInfoDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    /** The friend's chat from the friends list, then the friend's profile from its title bar. */
    private static UserProfileActivity profile(MainActivity main, UserInfoDto friend) {
        // Opening the friend's chat is required, since the profile is only reached from the chat's
        // title bar.
        Msg.row(Msg.list(main, true), friend.getNickName());
        ChatActivity chat = AppDriver.next(main, ChatActivity.class);
        Msg.right(chat.findViewById(R.id.title_bar));
        UserProfileActivity profile = AppDriver.next(chat, UserProfileActivity.class);
        // The profile is ready when it shows its title and the friend's nickname.
        AppDriver.await(() -> Msg.texts(profile).contains("派友资料") && Msg.texts(profile).contains(friend.getNickName()));
        return profile;
    }

    @Test
    public void aFriendRequestIsAcceptedOnTheOtherAccount() throws Exception {
        UserInfoDto a = Msg.user("13920000021"), b = Msg.user("13920000022");
        Msg.login("13920000021");
        // The profile is opened directly with b's chat account as the username extra, since the
        // two are not friends yet.
        UserProfileActivity profile = AppDriver.start(UserProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("username", b.getHuanAcc()));
        AppDriver.await(() -> Msg.texts(profile).contains(b.getNickName()));
        profile.findViewById(R.id.user_add).performClick();
        AppDriver.await(() -> "申请发送成功,请耐心等待对方同意!".equals(AppDriver.lastToast()));

        // Signing out lets the same process sign in as b to receive the request.
        LoginActivity.logOut(false);
        MainActivity main = Msg.login("13920000022");
        View tab = Msg.tab(main);
        // The notification row shows a count of 1 for the single pending request.
        AppDriver.await(() -> AppDriver.texts(tab).contains("消息通知\n1\n"));
        tab.findViewById(R.id.message_toolbar).performClick();
        NewFriendsMsgActivity requests = AppDriver.next(main, NewFriendsMsgActivity.class);
        // The request row shows a's nickname and the request message on the next line.
        AppDriver.await(() -> Msg.shows(requests.findViewById(R.id.list), a.getNickName() + "\n加个好友呗"));
        Msg.tap(requests.findViewById(R.id.list), "同意");
        AppDriver.await(() -> Msg.shows(requests.findViewById(R.id.list), "已同意"));
        // Acceptance is checked both in the local contact list and in a's contacts on the chat
        // server.
        assertTrue(EaseMobHelper.getInstance().isContact(a.getHuanAcc()));
        assertTrue(Msg.chat(a, "contacts", "{}").toString().contains(b.getHuanAcc()));
    }

    @Test
    public void deletingAFriendClosesTheChatAndEndsTheFriendship() throws Exception {
        UserInfoDto a = Msg.user("13920000023"), b = Msg.user("13920000024");
        Msg.befriend(a, b);
        MainActivity main = Msg.login("13920000023");
        UserProfileActivity profile = profile(main, b);
        // The chat is captured through its static instance before deletion, because deleting
        // should finish it.
        ChatActivity chat = ChatActivity.activityInstance;
        profile.findViewById(R.id.user_delete).performClick();
        // After deletion the profile switches to its add-friend state and hides the delete button.
        AppDriver.await(() -> Msg.texts(profile).contains("添加派友"));
        assertEquals(View.GONE, profile.findViewById(R.id.user_delete).getVisibility());
        assertTrue(chat.isFinishing());
        // The friendship ends on the server for b too, and b no longer appears in the list the
        // chat was opened from.
        assertFalse(Msg.chat(b, "contacts", "{}").toString().contains(a.getHuanAcc()));
        assertFalse(Msg.shows(Msg.list(main, true), b.getNickName()));
    }

    @Test
    public void clearingTheHistoryRemovesTheConversation() throws Exception {
        UserInfoDto a = Msg.user("13920000025"), b = Msg.user("13920000026");
        Msg.befriend(a, b);
        // The message is sent before a signs in, so it is already in a's conversation list when
        // the main screen loads.
        Msg.send(b, a.getHuanAcc(), "旧消息");
        MainActivity main = Msg.login("13920000025");
        AppDriver.await(() -> Msg.shows(Msg.list(main, false), "旧消息"));
        profile(main, b).findViewById(R.id.clear_all_history).performClick();
        AppDriver.await(() -> "清除成功".equals(AppDriver.lastToast()));
        // Clearing removes the message from a's history on the chat server, not only from the
        // screen.
        AppDriver.await(() -> !Msg.chat(a, "history", "{}").toString().contains("旧消息"));
        assertFalse(Msg.shows(Msg.list(main, false), "旧消息"));
    }
}
