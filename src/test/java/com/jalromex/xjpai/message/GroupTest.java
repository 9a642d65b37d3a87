/*
 * Robolectric tests of the party (group) screens reached from the Message tab: the contacts
 * screen's group list, a group chat, group details, notices and payment requests. Each test first
 * makes its users and parties on the server through Msg, then logs in through the app's own
 * screens and walks them by taps. The helpers chain: book opens the contacts screen on its party
 * page, details goes from there through the chat to the details screen, and notices goes one step
 * further. Screens opened for a result hand it back only through result, which delivers it by
 * hand.
 */
package com.jalromex.xjpai.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.activity.message.ChatActivity;
import com.jalromex.xjpai.activity.message.ChoosePaymentActivity;
import com.jalromex.xjpai.activity.message.ContactsListActivity;
import com.jalromex.xjpai.activity.message.EditActivity;
import com.jalromex.xjpai.activity.message.EditNoticeActivity;
import com.jalromex.xjpai.activity.message.GroupDetailsActivity;
import com.jalromex.xjpai.activity.message.PartyNoticeActivity;
import com.jalromex.xjpai.activity.message.PartyOrderListActivity;
import com.jalromex.xjpai.activity.party.PartyConfirmPakcageActivity;
import com.jalromex.xjpai.fragment.message.GroupListFragment;
import com.jalromex.xjpai.model.auth.UserInfoDto;
import com.jalromex.xjpai.utils.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Each test registers its own phone numbers, so no test relies on users or parties made by
 * another.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    /** Friends tab → "我的派对": the contacts screen on its 派对 page. */
    private static ContactsListActivity book(MainActivity main) {
        // The friends page is shown first, because the "我的派对" entry is looked up under the tab
        // that this page fills.
        Msg.list(main, true);
        Msg.tap(Msg.tab(main), "我的派对");
        ContactsListActivity book = AppDriver.next(main, ContactsListActivity.class);
        // Robolectric draws no frames, so the new screen is laid out by hand before its indicator
        // tabs are searched.
        Msg.layout(book.getWindow().getDecorView(), 1920);
        // Showing the party page is what makes GroupListFragment.instance the fragment that
        // callers then read.
        Msg.tap(book.findViewById(R.id.messageList_indicator), "派对");
        return book;
    }

    /** The party's chat from my groups, then its details from the title bar. */
    private static GroupDetailsActivity details(MainActivity main, String party) {
        ContactsListActivity book = book(main);
        // row waits until the party's row appears and then taps it, which opens the chat.
        Msg.row(GroupListFragment.instance.getView().findViewById(R.id.group_list), party);
        ChatActivity chat = AppDriver.next(book, ChatActivity.class);
        // The title bar's right-hand item opens the group details.
        Msg.right(chat.findViewById(R.id.title_bar));
        GroupDetailsActivity details = AppDriver.next(chat, GroupDetailsActivity.class);
        // Waits for the party name, so callers get a details screen whose data has loaded.
        AppDriver.await(() -> Msg.texts(details).contains(party));
        return details;
    }

    private static PartyNoticeActivity notices(GroupDetailsActivity details) {
        // The purpose row is the way into the notice list.
        details.findViewById(R.id.layout_group_setPurpose).performClick();
        return AppDriver.next(details, PartyNoticeActivity.class);
    }

    /** Hands the finished screen's result to the screen that started it. */
    private static void result(Activity from, Activity to) {
        // The result code and intent are only read once the child screen is finishing.
        AppDriver.await(from::isFinishing);
        // The child's own intent is passed back as the request, so the parent's result handler
        // runs as it would after a real return.
        Shadows.shadowOf(to).receiveResult(from.getIntent(), Shadows.shadowOf(from).getResultCode(), Shadows.shadowOf(from).getResultIntent());
        // An await whose condition is already true gives queued main-thread work one turn, so the
        // result's effects are in place before the caller checks them.
        AppDriver.await(() -> true);
    }

    @Test
    public void contactsScreenListsFriendsAndRefreshedGroupsAndOpensAGroupChat() throws Exception {
        UserInfoDto a = Msg.user("13920000041"), b = Msg.user("13920000042"), c = Msg.user("13920000043");
        Msg.befriend(a, c);
        Msg.party(a, "周五桌游", b);
        ContactsListActivity book = book(Msg.login("13920000041"));
        // A null user means the session logged in to the app, so this party belongs to a; it is
        // made after the list loaded, so it can only show up after a refresh.
        Msg.api(null, "createParty", Map.of("cover", "c.png", "title", "周六爬山", "tag", "1", "tripMode", "1",
                "description", "一起玩", "cityCode", "430100"));
        SwipeRefreshLayout swipe = GroupListFragment.instance.getView().findViewById(R.id.group_list_swipe_layout);
        // SwipeRefreshLayout keeps its listener in the private field mListener; reflection calls
        // onRefresh directly, as a pull-down gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        ListView groups = GroupListFragment.instance.getView().findViewById(R.id.group_list);
        AppDriver.await(() -> Msg.shows(groups, "周六爬山"));
        Msg.row(groups, "周五桌游");
        // The text sent in the group chat must reach member b's inbox through the chat server.
        ChatTest.type(AppDriver.next(book, ChatActivity.class), "大家好");
        AppDriver.await(() -> Msg.inbox(b).contains("大家好"));
        // c is a's friend but not in the party, so c only appears on the "派友" page.
        Msg.tap(book.findViewById(R.id.messageList_indicator), "派友");
        AppDriver.await(() -> Msg.texts(book).contains(c.getNickName()));
    }

    @Test
    public void groupDetailsPinsTheChatAndTheOwnerRenamesTheGroup() throws Exception {
        UserInfoDto a = Msg.user("13920000044"), b = Msg.user("13920000045");
        String group = Msg.party(a, "读书会", b);
        GroupDetailsActivity details = details(Msg.login("13920000044"), "读书会");
        // "2人" counts the owner and the one invited member.
        assertTrue(Msg.texts(details).contains("2人"));
        details.findViewById(R.id.group_details_topChat).performClick();
        assertTrue(((EaseSwitchButton) details.findViewById(R.id.group_details_topChat_switch)).isSwitchOpen());
        // The pin is also stored in Hawk under "topChat" followed by the group id.
        assertTrue(Hawk.get("topChat" + group, false));

        details.findViewById(R.id.group_details_name).performClick();
        EditActivity edit = AppDriver.next(details, EditActivity.class);
        ((EditText) edit.findViewById(R.id.edittext)).setText("读书会二期");
        edit.findViewById(R.id.btn_save).performClick();
        // The rename only reaches the details screen through the edit screen's result.
        result(edit, details);
        AppDriver.await(() -> Msg.texts(details).contains("读书会二期"));
        // b's other device asks the chat server for the group, which proves that the new name was
        // saved on the server and not only on screen.
        assertTrue(Msg.chat(b, "group", "{groupId:'" + group + "'}").toString().contains("读书会二期"));
    }

    @Test
    public void theOwnerPublishesEditsAndDeletesANotice() throws Exception {
        Msg.party(Msg.user("13920000046"), "观影团");
        PartyNoticeActivity notices = notices(details(Msg.login("13920000046"), "观影团"));
        // The title bar's right item is tapped before each use of the add, 编辑 and 删除 controls.
        Msg.right(notices.findViewById(R.id.noticeList_title));
        notices.findViewById(R.id.noticeList_add).performClick();
        EditNoticeActivity edit = AppDriver.next(notices, EditNoticeActivity.class);
        // Saving with an empty title gives the title toast first; with only a title filled in, the
        // content toast comes next; with both filled in, the notice is published.
        Msg.right(edit.findViewById(R.id.editNotice_title));
        assertEquals("请输入公告标题", AppDriver.lastToast());
        ((EditText) edit.findViewById(R.id.editNotice_editTitle)).setText("周六放映");
        Msg.right(edit.findViewById(R.id.editNotice_title));
        assertEquals("请输入公告内容", AppDriver.lastToast());
        ((EditText) edit.findViewById(R.id.editNotice_cont)).setText("晚七点");
        Msg.right(edit.findViewById(R.id.editNotice_title));
        AppDriver.await(() -> "发布成功".equals(AppDriver.lastToast()));
        result(edit, notices);
        ViewGroup list = notices.findViewById(R.id.noticeList_list);
        AppDriver.await(() -> Msg.shows(list, "周六放映"));

        Msg.right(notices.findViewById(R.id.noticeList_title));
        Msg.tap(list, "编辑");
        EditNoticeActivity change = AppDriver.next(notices, EditNoticeActivity.class);
        ((EditText) change.findViewById(R.id.editNotice_editTitle)).setText("周日放映");
        Msg.right(change.findViewById(R.id.editNotice_title));
        AppDriver.await(() -> "修改成功".equals(AppDriver.lastToast()));
        result(change, notices);
        AppDriver.await(() -> Msg.shows(list, "周日放映"));
        Msg.right(notices.findViewById(R.id.noticeList_title));
        Msg.tap(list, "删除");
        // Both conditions are waited for together: the success toast, and the row being gone from
        // the list.
        AppDriver.await(() -> "删除成功".equals(AppDriver.lastToast()) && !Msg.shows(list, "周日放映"));
    }

    @Test
    public void aMemberSeesTheGroupsPaymentRequestsAndPicksAnotherToPay() throws Exception {
        UserInfoDto a = Msg.user("13920000049"), b = Msg.user("13920000050"), c = Msg.user("13920000051");
        String group = Msg.party(a, "自驾游", b, c);
        // Owner a opens a package order for the group; members see it as a payment request.
        Msg.api(a, "partyPackageOrderCreate", Map.of("groupId", group, "packageId", "K1", "maxNum", 1,
                "gatherAddress", "五一广场", "startTime", "2099-01-01", "orderTotal", 98));
        // Logged in as member b, not as the owner.
        GroupDetailsActivity details = details(Msg.login("13920000050"), "自驾游");
        Msg.tap(details.getWindow().getDecorView(), "套餐订单");
        PartyOrderListActivity orders = AppDriver.next(details, PartyOrderListActivity.class);
        assertTrue(Msg.texts(orders).contains("套餐订单"));
        AppDriver.await(() -> Msg.shows(orders.findViewById(R.id.partyOrder_recycler), a.getNickName() + "发起了派对收款"));
        Msg.tap(orders.findViewById(R.id.partyOrder_recycler), "去付款");
        PartyConfirmPakcageActivity confirm = AppDriver.next(orders, PartyConfirmPakcageActivity.class);
        // The confirm screen receives the group id as the "groupId" extra.
        assertEquals(group, confirm.getIntent().getStringExtra("groupId"));
        confirm.findViewById(R.id.confirmPackage_helpRl).performClick();
        ChoosePaymentActivity pick = AppDriver.next(confirm, ChoosePaymentActivity.class);
        ListView list = pick.findViewById(R.id.list);
        // The list offers the other members: owner a shows up, and b, the member logged in, never
        // does.
        AppDriver.await(() -> Msg.shows(list, a.getNickName()));
        assertFalse(Msg.shows(list, b.getNickName()));
        Msg.row(list, c.getNickName());
        result(pick, confirm);
        // After the pick, the confirm screen labels the chosen payer with c's nickname.
        assertTrue(Msg.texts(confirm).contains("替我付款 (" + c.getNickName() + ")"));
    }
}
