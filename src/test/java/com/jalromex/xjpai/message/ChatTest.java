/*
 * Robolectric tests of one-to-one chat between two or three registered users, using the Msg
 * helpers for accounts, friendships, server-side sending and reading lists, and the chat SDK's
 * client for conversation state. Each test signs in as the first user, opens the chat with a
 * friend through chatWith, and checks both the chat's message list and the other user's inbox. The
 * message menu is a separate activity whose result must be handed back to the chat by menu()
 * before its effect shows.
 */
package com.jalromex.xjpai.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.activity.message.ChatActivity;
import com.jalromex.xjpai.activity.message.ContextMenuActivity;
import com.jalromex.xjpai.activity.message.ForwardMessageActivity;
import com.jalromex.xjpai.model.auth.UserInfoDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Fills the input box and presses send, the same path a user's typing takes.
     */
    static void type(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        AppDriver.await(() -> true);
    }

    private static ChatActivity chatWith(MainActivity main, UserInfoDto friend) {
        // The chat is opened by tapping the friend's nickname row in Msg.list(main, true).
        Msg.row(Msg.list(main, true), friend.getNickName());
        return AppDriver.next(main, ChatActivity.class);
    }

    /** Long-presses the message, picks the menu entry and hands its result back to the chat. */
    private static void menu(ChatActivity chat, String message, String entry, boolean sent) {
        Msg.press(chat.findViewById(R.id.message_list), message, true);
        ContextMenuActivity menu = AppDriver.next(chat, ContextMenuActivity.class);
        // The recall entry is shown only for messages this user sent and is hidden for received
        // ones.
        assertEquals(sent ? View.VISIBLE : View.GONE, menu.findViewById(R.id.recall).getVisibility());
        Msg.tap(menu.getWindow().getDecorView(), entry);
        // Robolectric does not deliver activity results by itself, so the menu's result code is
        // passed to the chat here.
        Shadows.shadowOf(chat).receiveResult(menu.getIntent(), Shadows.shadowOf(menu).getResultCode(), null);
        AppDriver.await(() -> true);
    }

    @Test
    public void chatsOneToOne() throws Exception {
        UserInfoDto a = Msg.user("13920000031"), b = Msg.user("13920000032");
        Msg.befriend(a, b);
        ChatActivity chat = chatWith(Msg.login("13920000031"), b);
        type(chat, "在吗");
        AppDriver.await(() -> Msg.inbox(b).contains("在吗"));
        Msg.send(b, a.getHuanAcc(), "在的");
        AppDriver.await(() -> Msg.shows(chat.findViewById(R.id.message_list), "在的"));
        // Once the reply is shown in the open chat, the conversation has no unread messages left.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(b.getHuanAcc()).getUnreadMsgCount());
    }

    @Test
    public void theMessageMenuRecallsASentMessage() throws Exception {
        UserInfoDto a = Msg.user("13920000033"), b = Msg.user("13920000034");
        Msg.befriend(a, b);
        ChatActivity chat = chatWith(Msg.login("13920000033"), b);
        type(chat, "发错了");
        AppDriver.await(() -> Msg.inbox(b).contains("发错了"));
        menu(chat, "发错了", "撤回", true);
        // After recall the message is gone from the sender's list and from the receiver's inbox.
        assertFalse(Msg.shows(chat.findViewById(R.id.message_list), "发错了"));
        assertFalse(Msg.inbox(b).contains("发错了"));
    }

    @Test
    public void forwardsAReceivedMessageToAnotherFriend() throws Exception {
        UserInfoDto a = Msg.user("13920000035"), b = Msg.user("13920000036"), c = Msg.user("13920000037");
        Msg.befriend(a, b);
        Msg.befriend(a, c);
        Msg.send(b, a.getHuanAcc(), "转给你");
        ChatActivity chat = chatWith(Msg.login("13920000035"), b);
        AppDriver.await(() -> Msg.shows(chat.findViewById(R.id.message_list), "转给你"));
        // The message came from b, so the menu opens without the recall entry.
        menu(chat, "转给你", "转发", false);
        ForwardMessageActivity pick = AppDriver.next(chat, ForwardMessageActivity.class);
        Msg.row(pick.findViewById(R.id.list), c.getNickName());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.await(() -> true);
        AppDriver.next(pick, ChatActivity.class);
        AppDriver.await(() -> Msg.inbox(c).contains("转给你"));
    }
}
