/*
 * Robolectric tests of the message search screen, reached in two ways: from the Message tab's add
 * menu to find a user, and from the "添加派对" screen to find parties with paged loading. search fills
 * the input and fires the keyboard's search action, then gives queued work a turn.
 */
package com.jalromex.xjpai.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.activity.message.AddContactActivity;
import com.jalromex.xjpai.activity.message.MessageSearchActivity;
import com.jalromex.xjpai.activity.message.UserProfileActivity;
import com.jalromex.xjpai.activity.party.PartyDetailsActivity;
import com.jalromex.xjpai.model.PartyCardDto;
import com.jalromex.xjpai.model.auth.UserInfoDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static void search(MessageSearchActivity s, String text) {
        EditText input = s.findViewById(R.id.search_input);
        input.setText(text);
        // The input is made the activity's current focus, as it would be when the keyboard's
        // search key is pressed.
        Shadows.shadowOf(s).setCurrentFocus(input);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.await(() -> true);
    }

    @Test
    public void findsAUserByNicknameAndShowsTheProfile() throws Exception {
        Msg.user("13920000011");
        UserInfoDto b = Msg.user("13920000012");
        MainActivity main = Msg.login("13920000011");
        Msg.tab(main).findViewById(R.id.message_add).performClick();
        // The add button opens a popup window; its content is taken from the latest popup the
        // application recorded.
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Msg.row(menu.findViewById(R.id.addMenu_recycler), "添加好友");
        MessageSearchActivity s = AppDriver.next(main, MessageSearchActivity.class);
        // An empty search gives the "请输入" toast instead of running the search.
        search(s, "");
        assertEquals("请输入", AppDriver.lastToast());

        search(s, b.getNickName());
        Msg.row(s.findViewById(R.id.search_rv), b.getNickName());
        UserProfileActivity profile = AppDriver.next(s, UserProfileActivity.class);
        AppDriver.await(() -> Msg.texts(profile).contains(b.getNickName()));
        assertTrue(Msg.texts(profile).contains("详细资料\n"));
        assertTrue(Msg.texts(profile).contains("添加派友"));
        // For someone who is not a friend, the profile offers "添加派友" and hides the delete button.
        assertEquals(View.GONE, profile.findViewById(R.id.user_delete).getVisibility());
    }

    @Test
    public void addPartyEntrySearchesPartiesPageByPageAndOpensOne() throws Exception {
        UserInfoDto owner = Msg.user("13920000013");
        // 22 parties whose titles share a prefix are made, so that the search results need more
        // than one page.
        for (int i = 0; i < 22; i++) {
            Msg.party(owner, "翻页派对" + i);
        }
        Msg.user("13920000014");
        MainActivity main = Msg.login("13920000014");
        Msg.list(main, true);
        Msg.tap(Msg.tab(main), "添加派对");
        AddContactActivity add = AppDriver.next(main, AddContactActivity.class);
        assertTrue(Msg.texts(add).contains("添加派对"));
        add.findViewById(R.id.edit_search).performClick();
        MessageSearchActivity s = AppDriver.next(add, MessageSearchActivity.class);

        search(s, "翻页派对");
        RecyclerView list = s.findViewById(R.id.search_rv);
        AppDriver.await(() -> list.getAdapter().getItemCount() == 21);
        // A 300-pixel-high list scrolled by far more than its height reaches the end, which
        // triggers loading the next page.
        Msg.layout(list, 300);
        list.scrollBy(0, 100000);
        AppDriver.await(() -> list.getAdapter().getItemCount() == 23);

        // This party is not made by the test, so it must already be on the server.
        search(s, "周末亲子橘子洲");
        Msg.row(list, "周末亲子橘子洲");
        PartyDetailsActivity details = AppDriver.next(s, PartyDetailsActivity.class);
        // The chosen party reaches the details screen as the "partyData" extra.
        assertEquals("周末亲子橘子洲", ((PartyCardDto) details.getIntent().getSerializableExtra("partyData")).getTitle());
    }
}
