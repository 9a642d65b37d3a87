/*
 * Drives the party screens under Robolectric. Each test picks a user and data through PartyLife,
 * starts screens through AppDriver, and taps views, dialogs and popups. It then checks toasts,
 * started intents and the party that PartyLife.detail reads back. tapDialog, popup and done cover
 * the three ways the create screen asks for input: the latest dialog, the latest popup window and
 * the title bar's right-hand button. Tests share static state such as Constants.user_session and
 * the PartyLife user, so each test sets its user before starting a screen.
 */
package com.jalromex.xjpai.partylife;

import static com.jalromex.xjpai.partylife.PartyLife.click;
import static com.jalromex.xjpai.partylife.PartyLife.see;
import static com.jalromex.xjpai.partylife.PartyLife.tap;
import static com.jalromex.xjpai.partylife.PartyLife.texts;
import static com.jalromex.xjpai.partylife.PartyLife.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.activity.login.LoginActivity;
import com.jalromex.xjpai.activity.message.ChatActivity;
import com.jalromex.xjpai.activity.WebViewPartyActivity;
import com.jalromex.xjpai.activity.party.AppointmentGuideActivity;
import com.jalromex.xjpai.activity.party.CreatePartyActivity;
import com.jalromex.xjpai.activity.party.GroupMemberActivity;
import com.jalromex.xjpai.activity.party.PartyDetailsActivity;
import com.jalromex.xjpai.constants.Constants;
import com.jalromex.xjpai.dialog.PayPopupDialog;
import com.jalromex.xjpai.model.party.PartyDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

/**
 * A party's life: creating and editing it, its details, joining it and its members.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyTest {

    /**
     * Searches the view tree of the most recently shown dialog for a view showing exactly this
     * text and clicks it, failing with the text as the message if none matched. The await with an
     * always-true condition then gives AppDriver its turn before the caller checks results.
     */
    static void tapDialog(String text) {
        assertTrue(text, tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        AppDriver.await(() -> true);
    }

    /**
     * Reads the content of the application's most recent popup window, so the popup must already
     * be open. It is looked up afresh on every call, which is why the tag step polls popup() until
     * the grid appears.
     */
    static View popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps 完成 in the title bar and 确定 in the confirmation it asks. */
    static void done(CreatePartyActivity screen, boolean confirm) {
        PartyLife.later();
        ((View) ((EaseTitleBar) screen.findViewById(R.id.createparty_title)).getRightText().getParent()).performClick();
        // With confirm false the click must stop at a validation toast before any dialog, as it
        // does for a missing cover or name. Later checks (tag, travel mode, description) toast
        // only after 确定 is tapped, so for those a missing confirmation dialog fails tapDialog's
        // assertion.
        if (confirm) {
            tapDialog("确定");
        }
    }

    @Test
    public void createAPartyFromTheMessageTab() throws Exception {
        PartyLife.user("15800091002");
        // Writes a three-byte file into a fresh temp directory and points the xjpai.gallery.dir
        // property at it; the crop step below copies this file to the output Uri the screen asks
        // for.
        File gallery = Files.createTempDirectory("partylife").toFile();
        Files.write(new File(gallery, "cover.png").toPath(), new byte[]{1, 2, 3});
        System.setProperty("xjpai.gallery.dir", gallery.getPath());
        MainActivity main = AppDriver.boot();
        click(main, R.id.main_message);
        click(main, R.id.message_add);
        PartyLife.later();
        // The 发起群聊 entry lives in the popup opened by message_add on the message tab, and tapping
        // it starts CreatePartyActivity.
        assertTrue(tap(popup(), "发起群聊"));
        CreatePartyActivity screen = AppDriver.next(main, CreatePartyActivity.class);
        // With nothing filled in, the checks run in a fixed order: cover, name, tag, travel mode,
        // description. Each toast is asserted in that order below, so reordering the screen's
        // checks breaks this test.
        done(screen, false);
        assertEquals("请选择群头像", AppDriver.lastToast());
        click(screen, R.id.party_headImgRL);
        // Takes the crop request the screen started for a result. Copying the gallery file to its
        // EXTRA_OUTPUT Uri and then delivering RESULT_OK gives the screen an image at the place it
        // expects.
        Intent crop = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        Files.copy(new File(gallery, "cover.png").toPath(), new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath());
        Shadows.shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Handling the crop result shows a dialog; the next step waits until the latest dialog is
        // no longer showing.
        AppDriver.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        done(screen, false);
        assertEquals("请输入群昵称", AppDriver.lastToast());
        type(screen, R.id.party_name, "湘江夜跑");
        done(screen, true);
        assertEquals("请选择派对标签", AppDriver.lastToast());
        click(screen, R.id.party_tagTv);
        AppDriver.await(() -> popup().findViewById(R.id.attr_list_grid) != null);
        ((GridView) popup().findViewById(R.id.attr_list_grid)).performItemClick(null, 2, 0);
        see(screen, "旅游派");
        done(screen, true);
        assertEquals("请选择出行方式", AppDriver.lastToast());
        click(screen, R.id.party_ttravelModeRl);
        tapDialog("自由出行");
        done(screen, true);
        assertEquals("请输入派对描述", AppDriver.lastToast());
        type(screen, R.id.party_introduction, "每周三晚上沿江跑");
        done(screen, true);
        // A complete form finishes the screen, shows the "<name>创建成功" toast and starts
        // ChatActivity for the new group.
        AppDriver.await(screen::isFinishing);
        assertEquals("湘江夜跑创建成功", AppDriver.lastToast());
        ChatActivity chat = AppDriver.next(screen, ChatActivity.class);
        TextView title = ((EaseTitleBar) chat.findViewById(R.id.title_bar)).getTitleView();
        AppDriver.await(() -> "湘江夜跑".contentEquals(title.getText()));
        // The chat's "userId" extra carries the new group id, which is used to read the stored
        // party.
        String groupId = chat.getIntent().getStringExtra("userId");
        PartyDetail party = PartyLife.detail(groupId);
        // Joins four fields into one string so a single assertion shows them all: 自由出行 is stored
        // as tripMode 2, and the address comes out as 长沙 although the test never typed one.
        assertEquals("湘江夜跑 旅游派 2 长沙", party.getTitle() + " " + party.getTagName() + " " + party.getTripMode() + " " + party.getAddress());
    }

    @Test
    public void editAParty() throws Exception {
        PartyLife.user("15800091003");
        String groupId = PartyLife.party("读书会");
        // The edit screen is reached from the group details' editParty button of a party this user
        // made.
        CreatePartyActivity screen = PartyLife.open(PartyLife.groupDetails(groupId), R.id.group_details_editParty, CreatePartyActivity.class);
        // A party made by PartyLife.party starts as 套餐出行, so switching to 自由出行 shows up as
        // tripMode 2 in the stored detail.
        see(screen, "套餐出行");
        type(screen, R.id.party_name, "周末读书会");
        click(screen, R.id.party_ttravelModeRl);
        tapDialog("自由出行");
        done(screen, true);
        PartyLife.toast("修改成功");
        // Saving an edit starts ChatActivity; getNextStartedActivity takes that intent off the
        // queue.
        assertEquals(ChatActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        PartyDetail party = PartyLife.detail(groupId);
        assertEquals("周末读书会 2", party.getTitle() + " " + party.getTripMode());
    }

    @Test
    public void viewAPartyJoinItAndListItsMembers() throws Exception {
        PartyLife.user("15800091004");
        String groupId = PartyLife.party("爬山派对");
        // The party belongs to the first user; switching users makes the viewer a non-member who
        // can apply.
        PartyLife.user("15800091005");
        PartyDetailsActivity details = AppDriver.start(PartyDetailsActivity.class, new Intent().putExtra("groupId", groupId));
        see(details, "爬山派对");
        see(details, "共1人\n");
        click(details, R.id.partydetails_addGroup);
        PartyLife.toast("申请成功,请等待群主同意");
        // After the apply the stored member count is already "2", although the toast asks the user
        // to wait for the owner.
        assertEquals("2", PartyLife.detail(groupId).getNum());
        click(details, R.id.partydetails_memberListTitle);
        GroupMemberActivity members = AppDriver.next(details, GroupMemberActivity.class);
        ListView list = members.findViewById(R.id.list);
        // Waits for both members to be listed; typing 用户1005 into the query field must narrow the
        // list to that one row.
        AppDriver.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        type(members, R.id.query, "用户1005");
        AppDriver.await(() -> list.getAdapter().getCount() == 1);
        see(members, "用户1005");
    }

    @Test
    public void screensNeedTheirPartyAndALogin() throws Exception {
        // Without a groupId extra the details screen toasts 数据错误 and finishes at once.
        PartyDetailsActivity none = AppDriver.start(PartyDetailsActivity.class, new Intent());
        assertEquals("数据错误", AppDriver.lastToast());
        assertTrue(none.isFinishing());
        PartyLife.user("15800091004");
        String groupId = PartyLife.party("登山派对");
        // The session is cleared after the party exists, so the details still load, but joining
        // sends the user to LoginActivity.
        Constants.user_session = "";
        PartyDetailsActivity details = AppDriver.start(PartyDetailsActivity.class, new Intent().putExtra("groupId", groupId));
        see(details, "登山派对");
        click(details, R.id.partydetails_addGroup);
        AppDriver.next(details, LoginActivity.class);
        // With an empty intent, both screens finish during start and show the same toast.
        for (Class<? extends Activity> screen : Arrays.asList(GroupMemberActivity.class, AppointmentGuideActivity.class)) {
            assertTrue(AppDriver.start(screen, new Intent()).isFinishing());
            assertEquals("么么哒(づ￣ 3￣)づ", AppDriver.lastToast());
        }
    }

    @Test
    public void bookAPartyPackageFromItsWebPageAndOpenItsChat() throws Exception {
        PartyLife.user("15800091014");
        // Gives this user a real name and ID card through the API before anything is booked.
        PartyLife.api("updateUserInfo", Map.of("realName", "李四", "idCard", "430102199001019871"));
        String groupId = PartyLife.party("橘子洲派对");
        // The Price extra of 98 is what later shows up as the order total "98.00".
        WebViewPartyActivity page = AppDriver.start(WebViewPartyActivity.class, new Intent().putExtra("bannerId", "P1")
                .putExtra("ViewSpotId", "S1").putExtra("PackId", "K1").putExtra("Price", "98"));
        ViewGroup web = page.findViewById(R.id.web_relat);
        // The web view is added to web_relat after start. The test waits for more than one child
        // and takes the last one as the page's WebView.
        AppDriver.await(() -> web.getChildCount() > 1);
        WebView view = (WebView) web.getChildAt(web.getChildCount() - 1);
        assertTrue(view.getUrl(), view.getUrl().startsWith("http"));
        WebViewPartyActivity.JavaScriptinterface js = (WebViewPartyActivity.JavaScriptinterface) Shadows.shadowOf(view).getJavascriptInterface("android");
        // joinParty with an empty id toasts 派对信息错误, and createParty with an empty package id
        // toasts 套餐id错误; neither starts a screen.
        js.joinParty("");
        assertEquals("派对信息错误", AppDriver.lastToast());
        js.createParty("", "1", "亲子派");
        assertEquals("套餐id错误", AppDriver.lastToast());
        // A real group id makes the page start ChatActivity with that id as its "userId" extra.
        js.joinParty(groupId);
        AppDriver.await(() -> Shadows.shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(groupId, AppDriver.next(page, ChatActivity.class).getIntent().getStringExtra("userId"));
        click(page, R.id.web_bt);
        // Closing the pay dialog finishes the page, yet an order already exists: it is the first
        // entry in packageOrderList and carries the 98.00 total.
        PartyLife.payDialog().findViewById(R.id.payDialog_close).performClick();
        AppDriver.await(page::isFinishing);
        assertEquals("98.00", PartyLife.api("packageOrderList", Map.of()).getAsJsonArray().get(0).getAsJsonObject().get("orderTotal").getAsString());
    }
}
