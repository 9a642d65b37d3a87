/*
 * Runs a party's collection flows as real users. collection() has the owner create a party and
 * post a collection straight to the server, then switches to a member who joins. fromOrderList
 * opens the list screen and taps the first entry to reach the screen under test. Screen totals are
 * then checked against what the server stored, read back via orders() and myLastOrder(). Requests
 * for results are answered through Robolectric's shadow, and payment apps are made present by
 * registering them with the shadow package manager. The session is global, so the order of
 * PartyLife.user calls decides who every later call acts as.
 */
package com.jalromex.xjpai.partylife;

import static com.jalromex.xjpai.partylife.PartyLife.click;
import static com.jalromex.xjpai.partylife.PartyLife.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.carrental.PartyCarRentalActivity;
import com.jalromex.xjpai.activity.message.GroupDetailsActivity;
import com.jalromex.xjpai.activity.party.ActivityMoreActivity;
import com.jalromex.xjpai.activity.party.AppointmentGuideActivity;
import com.jalromex.xjpai.activity.message.ChoosePaymentActivity;
import com.jalromex.xjpai.activity.message.PartyOrderListActivity;
import com.jalromex.xjpai.activity.party.GuideActivity;
import com.jalromex.xjpai.activity.party.PartyConfirmCarActivity;
import com.jalromex.xjpai.activity.party.PartyConfirmPakcageActivity;
import com.jalromex.xjpai.activity.party.PartyDestinationActivity;
import com.jalromex.xjpai.activity.party.PartyOrderActivity;
import com.jalromex.xjpai.activity.party.PartyPackageCreateOrderActivity;
import com.jalromex.xjpai.activity.scenicspot.PackageDetailsActivity;
import com.jalromex.xjpai.activity.party.ParytConfirmGuideActivity;
import com.jalromex.xjpai.activity.my.order.OrderGuideDetailsActivity;
import com.jalromex.xjpai.wxapi.WXPayEntryActivity;
import com.jalromex.xjpai.dialog.PayPopupDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Map;

/**
 * A party's collections: booking a guide, starting a package collection, members paying their
 * share (package, car, guide) and the collection's order page.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    /** The party's collections of the type (1 package, 2 car, 3 guide, 4 activity) as the current user sees them. */
    static JsonArray orders(String groupId, String type) throws Exception {
        // type is sent as text. bookAGuideForTheParty expects one type-3 entry after its booking,
        // and the package test expects one type-1 entry.
        return PartyLife.api("getPartyOrderList", Map.of("groupId", groupId, "type", type)).getAsJsonArray();
    }

    /** Answers the screen's last request for a result. */
    static void answer(Activity activity, Intent data) {
        // Takes and removes the next activity started for result, so it must follow the tap that
        // asked, and each request can be answered only once. Receiving RESULT_OK with that intent
        // routes data to the screen's onActivityResult.
        Intent request = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
    }

    /** Fills a booking's field, in screen order: start place, end place, start time (the earliest), end time. */
    static void fill(AppointmentGuideActivity booking, int field) {
        // Indexes 0 and 1 are places chosen on another screen; 2 and 3 are times picked in a
        // dialog fragment. Any index outside 0–3 throws ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.appointment_startAdd, R.id.appointment_endAdd, R.id.appointment_startTime, R.id.appointment_endTime};
        click(booking, ids[field]);
        if (field < 2) {
            // Field 0 is answered with startAddrTitle 五一广场, and field 1 with endAddrTitle 橘子洲.
            answer(booking, new Intent().putExtra(field == 0 ? "startAddrTitle" : "endAddrTitle", field == 0 ? "五一广场" : "橘子洲"));
        } else {
            // Both time fields open the picker under the tag all. The assertion fails if the
            // dialog has no view showing 确定.
            DialogFragment picker = (DialogFragment) booking.getSupportFragmentManager().findFragmentByTag("all");
            assertTrue(PartyLife.tap(picker.getDialog().getWindow().getDecorView(), "确定"));
        }
    }

    static AppointmentGuideActivity book(String groupId, int guide) {
        // Reaches the guide list through the party's chat and group details, as a user in the app
        // would.
        GuideActivity guides = PartyLife.open(PartyLife.groupDetails(groupId), R.id.group_details_guide, GuideActivity.class);
        // Waiting for a guide's name ensures the list is bound, since
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        see(guides, "李导");
        RecyclerView list = guides.findViewById(R.id.guide_recycler);
        // guide is the adapter position, and the row's appointment button opens the booking screen
        // that next() picks up.
        list.findViewHolderForAdapterPosition(guide).itemView.findViewById(R.id.guide_appointment).performClick();
        return AppDriver.next(guides, AppointmentGuideActivity.class);
    }

    @Test
    public void bookAGuideForTheParty() throws Exception {
        PartyLife.user("15800091001");
        String groupId = PartyLife.party("导游派对");
        AppointmentGuideActivity booking = book(groupId, 0);
        // The per-head price doubles to 300.00 when one person is removed and halves back to
        // 150.00 when they are re-added.
        click(booking, R.id.appointment_numReduce);
        see(booking, "人均￥ 300.00");
        click(booking, R.id.appointment_numAdd);
        see(booking, "人均￥ 150.00");
        String[] asked = {"请选择出发地", "请选择目的地", "请选择上车时间", "请选择结束时间"};
        // Each pass taps submit while this field is still empty and expects its prompt, which
        // proves the screen validates in screen order. It then fills the field, so after field 3
        // nothing is missing.
        for (int field = 0; field < 4; field++) {
            click(booking, R.id.appointment_complete);
            assertEquals(asked[field], AppDriver.lastToast());
            fill(booking, field);
        }
        click(booking, R.id.appointment_complete);
        PartyLife.toast("预约导游成功");
        // Success finishes the booking screen, and the server then holds one guide collection,
        // type 3.
        assertTrue(booking.isFinishing());
        assertEquals(1, orders(groupId, "3").size());
    }

    @Test
    public void aMemberOpensThePartysDestinationsActivitiesAndCarsFromItsGroup() throws Exception {
        PartyLife.user("15800091016");
        String groupId = PartyLife.party("集合派对");
        PartyLife.user("15800091017");
        PartyLife.join(groupId);
        GroupDetailsActivity details = PartyLife.groupDetails(groupId);
        Intent activities = PartyLife.open(details, R.id.group_details_activity, ActivityMoreActivity.class).getIntent();
        // The tag and group id are joined into one string so that a mismatch shows both values.
        assertEquals("1 " + groupId, activities.getStringExtra("tag") + " " + activities.getStringExtra("groupId"));
        // The current user joined but did not create the party, and the edit row stays hidden for
        // them.
        assertEquals(View.GONE, details.findViewById(R.id.group_details_editParty).getVisibility());
        assertEquals(groupId, PartyLife.open(details, R.id.group_details_destination, PartyDestinationActivity.class).getIntent().getStringExtra("groupId"));
        assertEquals(groupId, PartyLife.open(details, R.id.group_details_carRental, PartyCarRentalActivity.class).getIntent().getStringExtra("groupId"));
    }

    /** The owner's party and collection (busiCode with params; the group id is added); then the member, in the party, is the current user. */
    static String[] collection(String owner, String member, String busiCode, Map<String, Object> params) throws Exception {
        PartyLife.user(owner);
        String groupId = PartyLife.party("收款派对");
        // params must be mutable, because the group id is put into the caller's own map; that is
        // why callers pass PartyLife.map and not Map.of.
        params.put("groupId", groupId);
        // The create call answers with the collection's order number.
        String orderNo = PartyLife.api(busiCode, params).getAsString();
        PartyLife.user(member);
        PartyLife.join(groupId);
        return new String[]{groupId, orderNo};
    }

    /** Opens the party's collections of the type, as its group page does, and taps the newest one's button. */
    static <T extends Activity> T fromOrderList(String[] collection, String type, Class<T> screen) {
        // Starts the list directly with the extras the group page would pass; type here is
        // package, car or guide.
        PartyOrderListActivity list = AppDriver.start(PartyOrderListActivity.class,
                new Intent().putExtra("groupId", collection[0]).putExtra("type", type));
        // Waits until a row has loaded; its text confirms the entry is a collection.
        see(list, "发起了派对收款");
        View row = ((RecyclerView) list.findViewById(R.id.partyOrder_recycler)).getChildAt(0);
        View pay = row.findViewById(R.id.partyOrder_pay);
        (pay.getVisibility() == View.VISIBLE ? pay : row.findViewById(R.id.partyOrder_see)).performClick();
        return AppDriver.next(list, screen);
    }

    /** The orders of the kind (package, bus, guide) the current user made, newest first. */
    static JsonObject myLastOrder(String kind) throws Exception {
        // pageSize 20 is ample for the single order each test makes. An empty list throws
        // IndexOutOfBoundsException.
        return PartyLife.api(kind + "OrderList", Map.of("pageNumber", 1, "pageSize", 20)).getAsJsonArray().get(0).getAsJsonObject();
    }

    static void tapPay(PayPopupDialog dialog) {
        // Tests tap pay twice on one dialog, so main-looper time is moved on before each tap.
        PartyLife.later();
        dialog.findViewById(R.id.payDialog_pay).performClick();
        AppDriver.await(() -> true);
    }

    @Test
    public void payMyShareOfAPackageWithACouponThroughAlipay() throws Exception {
        // The owner collects for buyNum 2 at orderTotal 196; the member then opens the share
        // screen for it.
        String[] c = collection("15800091006", "15800091007", "partyPackageOrderCreate", PartyLife.map("packageId", "K1",
                "maxNum", 2, "buyNum", 2, "startTime", PartyLife.TOMORROW + "10:00:00", "gatherAddress", "五一广场",
                "orderTotal", 196, "childrenPrice", 0, "childrenNum", 0));
        PartyConfirmPakcageActivity screen = fromOrderList(c, "package", PartyConfirmPakcageActivity.class);
        RecyclerView coupons = screen.findViewById(R.id.confirmPackage_coupon);
        see(screen, "20.00元优惠券");
        see(screen, "橘子洲一日游\n");
        click(screen, R.id.confirmPackage_RL);
        PackageDetailsActivity page = AppDriver.next(screen, PackageDetailsActivity.class);
        see(page, "橘子洲一日游");
        // Opened from a collection, the package page hides its payment button. When opened with a
        // groupId instead, startAPackageCollectionFromAPackagePage can tap it.
        assertEquals(View.GONE, page.findViewById(R.id.packageDetail_payment).getVisibility());
        click(screen, R.id.confirmPackage_ertongplus);
        see(screen, "共2人\n");
        see(screen, "￥147.00");
        // Picking the coupon row at position 1 takes 20.00 off, so 147.00 becomes 127.00, the
        // total the server order records below.
        coupons.findViewHolderForAdapterPosition(1).itemView.performClick();
        see(screen, "￥127.00");
        click(screen, R.id.confirmPackage_submit);
        // By the time the pay dialog shows, the member's package order already exists with the
        // discounted total.
        PayPopupDialog pay = PartyLife.payDialog();
        assertEquals("127.00", myLastOrder("package").get("orderTotal").getAsString());
        tapPay(pay);
        // With no method chosen, the first tap goes to 支付宝. It is refused while nothing resolves
        // its alipays scheme.
        assertEquals("请先安装支付宝客户端", AppDriver.lastToast());
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "PayActivity";
        Shadows.shadowOf(screen.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        tapPay(pay);
        PartyLife.toast("支付取消");
        assertTrue(screen.isFinishing());
        // A cancelled payment leaves the member's order with status 0.
        assertEquals("0", myLastOrder("package").get("orderStatus").getAsString());
    }

    @Test
    public void aFriendPaysMyShareOfThePartyCar() throws Exception {
        String owner = "15800091008";
        // Deposit 320 shared by number 2 is why each member's share first shows 160.00.
        String[] c = collection(owner, "15800091009", "partyBusOrderCreate", PartyLife.map("startAddr", "五一广场",
                "endAddr", "岳麓山", "cityId", "2054", "desCityId", "2054", "seat", "7", "mileage", 10, "number", 2, "dayNum", 1,
                "startTime", PartyLife.TOMORROW + "10:00:00", "endTime", PartyLife.TOMORROW + "18:00:00", "depositTotal", 320));
        PartyConfirmCarActivity screen = fromOrderList(c, "car", PartyConfirmCarActivity.class);
        RecyclerView coupons = screen.findViewById(R.id.confirmPackage_coupon);
        see(screen, "10.00元现金券");
        see(screen, "五一广场 → 岳麓山\n");
        see(screen, "￥160.00");
        // The coupon row at position 1 plus insurance turn 160.00 into 152.00.
        coupons.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(screen, R.id.confirmPackage_insurance);
        see(screen, "￥152.00");
        click(screen, R.id.confirmPackage_helpRl);
        // The friend-pay tap starts ChoosePaymentActivity for result. The test answers it with the
        // party's first user's chat account under newmembers.
        Intent pick = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ChoosePaymentActivity.class.getName(), pick.getComponent().getClassName());
        String friend = PartyLife.detail(c[0]).getUsers().get(0).getHuanAcc();
        Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("newmembers", friend));
        assertTrue(((CheckBox) screen.findViewById(R.id.confirmPackage_helpCheck)).isChecked());
        // With a friend paying, the amount becomes 162.00, the figure the owner's system messages
        // must then contain.
        see(screen, "￥162.00");
        click(screen, R.id.confirmPackage_submit);
        PartyLife.toast("发起好友代付成功，请提醒好友支付");
        assertTrue(screen.isFinishing());
        // Switch back to the owner so that getSysMes reads the owner's messages.
        PartyLife.user(owner);
        assertTrue(PartyLife.api("getSysMes", Map.of()).toString().contains("162.00"));
    }

    static Map<String, Object> guide() {
        // Two people share 200 for guide G2. Each call builds a fresh mutable map, since
        // collection() adds groupId to it.
        return PartyLife.map("address", "五一广场", "endAddr", "岳麓山", "guideId", "G2", "guideNum", 2,
                "startTime", PartyLife.TOMORROW + "10:00:00", "endTime", PartyLife.TOMORROW + "18:00:00", "orderTotal", 200);
    }

    @Test
    public void payMyShareOfAGuideThroughWechat() throws Exception {
        String[] c = collection("15800091010", "15800091011", "partyGuideOrderCreate", guide());
        ParytConfirmGuideActivity screen = fromOrderList(c, "guide", ParytConfirmGuideActivity.class);
        see(screen, "王导");
        // 200.00 in total at 100.00 per person, i.e. orderTotal divided by guideNum.
        see(screen, "男35岁\n共200.00元/每人100.00元\n五一广场\n岳麓山\n");
        click(screen, R.id.partyConfirmGuide_helpCheck);
        // The help tap starts another screen. Answering it with RESULT_CANCELED must leave the box
        // unchecked.
        Shadows.shadowOf(screen).receiveResult(Shadows.shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertFalse(((CheckBox) screen.findViewById(R.id.partyConfirmGuide_helpCheck)).isChecked());
        click(screen, R.id.partyConfirmGuide_pay);
        PayPopupDialog pay = PartyLife.payDialog();
        // Switches the dialog to 微信 before paying.
        pay.findViewById(R.id.tv_weichatpay).performClick();
        tapPay(pay);
        assertEquals("请先安装微信客户端", AppDriver.lastToast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing com.tencent.mm lets the second tap start WXPayEntryActivity, whose cancel
        // toast is awaited next.
        Shadows.shadowOf(screen.getPackageManager()).installPackage(wechat);
        tapPay(pay);
        AppDriver.await(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        AppDriver.next(screen, WXPayEntryActivity.class);
        PartyLife.toast("支付取消");
        // After the cancelled payment, the screen goes on to the guide order's details.
        AppDriver.await(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(OrderGuideDetailsActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The member's own guide order holds their share, 200 ÷ 2 = 100.00.
        assertEquals("100.00", myLastOrder("guide").get("orderTotal").getAsString());
    }

    @Test
    public void viewTheCollectionsOrders() throws Exception {
        String[] c = collection("15800091012", "15800091013", "partyGuideOrderCreate", guide());
        // The member creates their share order and the server marks it paid, so the list row
        // offers only the see button and opens PartyOrderActivity.
        String mine = PartyLife.api("userPartyGuideOrderCreate", Map.of("partyGuideOrderNo", c[1], "orderTotal", "100.00")).getAsString();
        AppDriver.server().markPaid(mine);
        PartyOrderActivity guide = fromOrderList(c, "guide", PartyOrderActivity.class);
        see(guide, "王导");
        see(guide, "男 35岁\n共200.00元/每人100.00元\n");
        // The paying member is listed in the order page by their display name.
        see(guide, "用户1013\n");
        // Asking for type car with a guide collection's order number finds nothing, so the screen
        // toasts and shows its failure view.
        PartyOrderActivity none = AppDriver.start(PartyOrderActivity.class, new Intent().putExtra("type", "car").putExtra("orderNo", c[1]));
        PartyLife.toast("收款订单不存在");
        assertEquals(View.VISIBLE, none.getFailure().getVisibility());
    }

    @Test
    public void startAPackageCollectionFromAPackagePage() throws Exception {
        PartyLife.user("15800091015");
        String groupId = PartyLife.party("采摘派对");
        // With a groupId, the page's payment button leads to PartyPackageCreateOrderActivity once
        // a time is picked.
        PackageDetailsActivity page = AppDriver.start(PackageDetailsActivity.class, new Intent().putExtra("packageId", "K1").putExtra("groupId", groupId));
        see(page, "橘子洲一日游");
        click(page, R.id.packageDetail_payment);
        // The payment tap first shows a time picker tagged hour_minute; tapping 确定 accepts the
        // time it shows.
        DialogFragment picker = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("hour_minute");
        assertTrue(PartyLife.tap(picker.getDialog().getWindow().getDecorView(), "确定"));
        PartyPackageCreateOrderActivity order = AppDriver.next(page, PartyPackageCreateOrderActivity.class);
        see(order, "数量：1\n");
        // One more adult and one child give quantity 2 and a total of 245.00, which the server
        // later stores as bNum 2 and cNum 1.
        click(order, R.id.webview_plus);
        click(order, R.id.webview_ertongplus);
        see(order, "数量：2\n");
        see(order, "￥245.00");
        click(order, R.id.partyPackage_btn);
        // The gathering address is required. The test then answers the address screen with
        // addrName, as a picker would.
        assertEquals("请输入集结地址", AppDriver.lastToast());
        click(order, R.id.partyPackage_address);
        answer(order, new Intent().putExtra("addrName", "五一广场"));
        click(order, R.id.partyPackage_btn);
        PartyLife.toast("发起收款成功");
        // Success finishes both the order screen and the package page that started it.
        assertTrue(order.isFinishing() && page.isFinishing());
        assertEquals(1, orders(groupId, "1").size());
        // Reads the party's only package collection by its order number to check what was stored.
        JsonObject collection = PartyLife.api("partyPackageOrderDetail", Map.of("orderNo", orders(groupId, "1").get(0).getAsJsonObject().get("orderNo").getAsString())).getAsJsonObject();
        assertEquals("2 1 245.00", collection.get("bNum") + " " + collection.get("cNum") + " " + collection.get("total").getAsString());
    }
}
