/*
 * Robolectric tests that drive the destination screens end to end: the home tab list, category
 * lists, spot detail, comments, package choice, order form, payment, banner pages and living
 * places. Each test starts real activities through AppDriver, taps views through the local click
 * helper and waits on conditions until the screen matches. Requests go to the server object that
 * AppDriver.server() returns; login() posts directly to it and stores the session in
 * Constants.user_session and profile values in Hawk, which the screens then read. Tests that need
 * a signed-in user call login() before opening any screen.
 */
package com.jalromex.xjpai.destinations;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.crazysunj.cardslideview.CardViewPager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.ImageViewActivity;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.activity.farm.FarmDetailsActivity;
import com.jalromex.xjpai.activity.living.LivingActivity;
import com.jalromex.xjpai.activity.login.LoginActivity;
import com.jalromex.xjpai.activity.my.order.OrderPackageDetailsActivity;
import com.jalromex.xjpai.activity.party.CreatePartyActivity;
import com.jalromex.xjpai.activity.scenicspot.AttactionsPackageActivity;
import com.jalromex.xjpai.activity.scenicspot.CommentListActivity;
import com.jalromex.xjpai.activity.scenicspot.PackageCreateOrderActivity;
import com.jalromex.xjpai.activity.scenicspot.PackageDetailsActivity;
import com.jalromex.xjpai.activity.scenicspot.ScenicSpotDetailActivity;
import com.jalromex.xjpai.activity.scenicspot.ScenicSpotListActivity;
import com.jalromex.xjpai.activity.scenicspot.WebViewActivity;
import com.jalromex.xjpai.constants.Constants;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.lljjcoder.style.citylist.CityListSelectActivity;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Destination tab, spots, packages, package orders, the banner page and living places (C1-C10, C9b, C20, C21). */
@RunWith(RobolectricTestRunner.class)
public class DestinationsTest {
    /**
     * The test user's phone, used both to register the account and to sign in with it.
     */
    private static final String PHONE = "13910100010";
    /**
     * The ID number stored for the signed-in user. orderFormChecks reuses it for a second traveler
     * to provoke the duplicate-ID check.
     */
    private static final String ID_CARD = "430102199202021235";

    /**
     * Runs before each test. It empties the session so every test starts signed out, and loads the
     * city list data so the city picker has rows to show.
     */
    @Before
    public void setUp() throws Exception {
        Constants.user_session = "";
        CityListLoader.getInstance().loadCodeCityData(RuntimeEnvironment.getApplication());
    }

    /**
     * Checks the home list for the current city, a manual pull-to-refresh and a tap on the first
     * banner page.
     */
    @Test
    public void recommendedSpotsWithBannerAndRefresh() throws Exception {
        MainActivity main = main();
        RecyclerView list = main.findViewById(R.id.destination_Hotpackage);
        // The list must contain a local spot and must not contain a spot from another city, so
        // this wait proves the list is filtered by the located city.
        AppDriver.await(() -> rows(list).contains("橘子洲景区") && !rows(list).contains("张家界"));
        assertTrue(rows(list).contains("乡里人家农庄"));
        SwipeRefreshLayout refresh = main.findViewById(R.id.order_sr);
        // SwipeRefreshLayout.setRefreshing(true) only shows the spinner and never calls the
        // listener. The private listener is therefore read by reflection and invoked directly,
        // just as a user's pull would do.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
        AppDriver.await(() -> !refresh.isRefreshing());
        // After the refresh ends, the list still holds 2 items, so a reload replaces the rows
        // rather than appending to them.
        assertEquals(2, list.getAdapter().getItemCount());
        Banner banner = main.findViewById(R.id.banner);
        // Clicking the first banner page must open the spot detail for S1, which shows up as the
        // next started intent's scenicSpotId extra.
        banner.getViewPager().getChildAt(0).performClick();
        assertEquals("S1", shadowOf(main).getNextStartedActivity().getStringExtra("scenicSpotId"));
    }

    /**
     * Changes the city through the picker's result and then checks that a new MainActivity keeps
     * that choice.
     */
    @Test
    public void destinationCityByLocationOrPicker() {
        MainActivity main = main();
        TextView city = main.findViewById(R.id.destination_city);
        AppDriver.await(() -> "长沙".contentEquals(city.getText()));
        click(city);
        AppDriver.await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        // The picker is started for a result. Its intent is replayed into a real
        // CityListSelectActivity, row 1 is clicked, and the picker's result intent is fed back to
        // main with RESULT_OK.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        CityListSelectActivity picker = AppDriver.start(CityListSelectActivity.class, pick.intent);
        ListView cities = find(picker.getWindow().getDecorView(), ListView.class);
        shadowOf(cities).performItemClick(1);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        RecyclerView list = main.findViewById(R.id.destination_Hotpackage);
        AppDriver.await(() -> rows(list).contains("张家界国家森林公园") && !rows(list).contains("橘子洲"));
        assertEquals("张家界市", city.getText().toString());

        // A fresh MainActivity must still show the picked city and its spots, so the choice
        // outlives the activity that made it.
        MainActivity again = main();
        RecyclerView list2 = again.findViewById(R.id.destination_Hotpackage);
        AppDriver.await(() -> list2.getAdapter().getItemCount() > 0);
        assertEquals("张家界市", text(again, R.id.destination_city));
        assertFalse(rows(list2).contains("橘子洲"));
    }

    /**
     * The farm category opens a list screen that shows a section heading row and exactly one
     * banner card. Tapping a farm row passes scenicSpotId S2.
     */
    @Test
    public void categoryListWithBannerCards() {
        MainActivity main = main();
        click(main.findViewById(R.id.destination_farm));
        ScenicSpotListActivity farms = AppDriver.next(main, ScenicSpotListActivity.class);
        RecyclerView list = farms.findViewById(R.id.scenispotList_recyclelist);
        CardViewPager cards = farms.findViewById(R.id.scenispotList_viewpager);
        AppDriver.await(() -> rows(list).contains("乡里人家农庄") && cards.getVisibility() == View.VISIBLE);
        assertTrue(rows(list).contains("热门农庄"));
        assertEquals(1, cards.getAdapter().getCount());
        clickRow(list, "乡里人家农庄");
        assertEquals("S2", shadowOf(farms).getNextStartedActivity().getStringExtra("scenicSpotId"));
    }

    /**
     * Opens a spot from the home list and checks the detail text, the package and comment rows,
     * the embedded page URL and the image viewer.
     */
    @Test
    public void spotDetailShowsInfoCommentsPackagesImagesAndPage() {
        MainActivity main = main();
        RecyclerView list = main.findViewById(R.id.destination_Hotpackage);
        AppDriver.await(() -> rows(list).contains("橘子洲景区"));
        clickRow(list, "橘子洲景区");
        ScenicSpotDetailActivity spot = loaded(AppDriver.next(main, ScenicSpotDetailActivity.class), true);
        assertEquals("地址:长沙市岳麓区橘子洲", text(spot, R.id.exercise_add));
        assertEquals("湘江中的长岛，青年毛泽东雕像所在地", text(spot, R.id.exercise_content));
        assertEquals("橘子洲一日游", text(spot, R.id.scenicspot_default_packageName));
        assertEquals("¥98.00", text(spot, R.id.scenicspot_default_price_tv));
        assertTrue(rows(spot.findViewById(R.id.exercise_package)).contains("联通专享橘子洲夜游"));
        assertTrue(rows(spot.findViewById(R.id.exercise_comment)).contains("游客21"));
        WebView page = spot.findViewById(R.id.scenicspot_webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("page/spot-S1"));
        RecyclerView images = spot.findViewById(R.id.exercise_imgAll);
        // rows() is called only to lay the image strip out, so that
        // findViewHolderForAdapterPosition(1) returns a holder instead of null.
        rows(images);
        images.findViewHolderForAdapterPosition(1).itemView.performClick();
        ImageViewActivity viewer = AppDriver.next(spot, ImageViewActivity.class);
        // Tapping the image at adapter position 1 opens the viewer at "2/2", so the index is shown
        // one-based out of two images.
        assertEquals("2/2", text(viewer, R.id.image_index));
    }

    @Test
    public void shareSpot() {
        ScenicSpotDetailActivity spot = spot("S1");
        click(spot.findViewById(R.id.exercise_shareImg));
        // The share button opens a platform list dialog. Picking item 0 must end with the success
        // toast.
        android.app.AlertDialog platforms = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(platforms).clickOnItem(0);
        AppDriver.await(() -> "分享成功".equals(AppDriver.lastToast()));
    }

    /**
     * While signed out, collecting only opens LoginActivity. After login the collect state is
     * toggled, and a freshly opened screen shows the collected icon, so the state is kept on the
     * server.
     */
    @Test
    public void collectAndUncollect() throws Exception {
        ScenicSpotDetailActivity out = spot("S2");
        click(out.findViewById(R.id.exercise_collectionImg));
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        login();
        ScenicSpotDetailActivity spot = spot("S2");
        click(spot.findViewById(R.id.exercise_collectionImg));
        AppDriver.await(() -> "添加收藏成功".equals(AppDriver.lastToast()));
        ScenicSpotDetailActivity again = spot("S2");
        android.widget.ImageView icon = again.findViewById(R.id.exercise_collectionImg);
        assertEquals(R.mipmap.collection, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(icon);
        AppDriver.await(() -> "取消收藏成功".equals(AppDriver.lastToast()));
        assertEquals(R.mipmap.no_collection_new, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /**
     * Comments load 21 at first, and scrolling to the end loads the next page, bringing the total
     * to 22. Page 3 of the pager holds only bad ratings: 4 rows, including a complaint and
     * excluding a praise text.
     */
    @Test
    public void commentsByRatingWithPaging() {
        ScenicSpotDetailActivity spot = spot("S1");
        click(spot.findViewById(R.id.exercise_reviewComment));
        CommentListActivity comments = AppDriver.next(spot, CommentListActivity.class);
        RecyclerView all = page(comments, 0);
        AppDriver.await(() -> all.getAdapter().getItemCount() == 21);
        all.scrollBy(0, 100000);
        AppDriver.await(() -> all.getAdapter().getItemCount() == 22);
        click(comments.findViewById(R.id.commentList_bad));
        RecyclerView bad = page(comments, 3);
        AppDriver.await(() -> bad.getAdapter().getItemCount() == 4);
        assertTrue(rows(bad).contains("排队太久"));
        assertFalse(rows(bad).contains("风景很美"));
    }

    /**
     * Walks the whole flow for S2: confirm in the package chooser, close the bus notice shown on
     * buy, confirm the time picker, and land on the order form.
     */
    @Test
    public void choosePackageReadBusNoticePickDateAndOrder() throws Exception {
        login();
        ScenicSpotDetailActivity spot = spot("S2");
        click(choose(spot));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        click(spot.findViewById(R.id.scenicspot_default_buy));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogBus_btnClose).performClick();
        sure(spot);
        PackageCreateOrderActivity order = AppDriver.next(spot, PackageCreateOrderActivity.class);
        assertEquals("农庄亲子采摘套餐", text(order, R.id.packagePlaceOrder_name));
        // The first 15 characters are compared: a 5-character label plus the 10-character
        // yyyy-MM-dd date, so the departure date defaults to today.
        assertEquals("出行日期：" + today(), text(order, R.id.packagePlaceOrder_startDate).substring(0, 15));
    }

    /**
     * Covers three refusals of the buy button: a spot with no packages, a package bookable only on
     * a fixed date, and a spot opened from a party.
     */
    @Test
    public void buyChecks() throws Exception {
        login();
        ScenicSpotDetailActivity none = spot("S5");
        click(none.findViewById(R.id.scenicspot_default_buy));
        assertEquals("暂无可购买的套餐", AppDriver.lastToast());

        ScenicSpotDetailActivity dated = spot("S4");
        click(choose(dated));
        Dialog chooser = ShadowDialog.getLatestDialog();
        // Selects the second package in the chooser, which may only be booked on 2099-12-31.
        // Buying today must therefore stop at a toast, with no next activity started.
        shadowOf((ListView) chooser.findViewById(R.id.dialog_lv_package)).performItemClick(1);
        chooser.findViewById(R.id.dialog_btn_ok).performClick();
        click(dated.findViewById(R.id.scenicspot_default_buy));
        sure(dated);
        assertEquals("请选择以下日期：2099-12-31", AppDriver.lastToast());
        assertNull(shadowOf(dated).getNextStartedActivity());

        // The groupId extra makes this a party-context opening of S3. Its packages then refuse
        // purchase with a toast.
        ScenicSpotDetailActivity party = spot("S3", "groupId", "G1");
        click(party.findViewById(R.id.scenicspot_default_buy));
        assertEquals("本产品不支持派对购买，请前往目的地购买", AppDriver.lastToast());
    }

    /**
     * A package row on the spot screen opens its detail, whose pay button leads through the time
     * picker to the order form for the same package.
     */
    @Test
    public void packageDetailThenBuy() throws Exception {
        login();
        ScenicSpotDetailActivity spot = spot("S1");
        clickRow(spot.findViewById(R.id.exercise_package), "橘子洲一日游");
        PackageDetailsActivity detail = AppDriver.next(spot, PackageDetailsActivity.class);
        // This screen prints the full-width ￥ sign, while the spot screen's price check above uses
        // ¥.
        assertEquals("￥98.00", text(detail, R.id.packageDetail_price));
        assertEquals("集结地：五一广场地铁站", text(detail, R.id.packageDetail_add));
        assertEquals("行程天数：1天", text(detail, R.id.packageDetail_time));
        click(detail.findViewById(R.id.packageDetail_payment));
        sure(detail);
        assertEquals("橘子洲一日游", text(AppDriver.next(detail, PackageCreateOrderActivity.class), R.id.packagePlaceOrder_name));
    }

    /**
     * Fills an S1 order with one more adult, one child, a coupon and insurance, pays, and then
     * reads the stored order back from the server.
     */
    @Test
    public void placeOrderWithCountsCouponInsuranceAndPay() throws Exception {
        login();
        PackageCreateOrderActivity order = orderOf("S1");
        RecyclerView coupons = order.findViewById(R.id.packagePlaceOrder_coupon);
        AppDriver.await(() -> rows(coupons).contains("20.00元优惠券"));
        assertEquals("李四", ((EditText) order.findViewById(R.id.addInformation_name)).getText().toString());
        ((EditText) order.findViewById(R.id.addInformation_name)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        click(order.findViewById(R.id.webview_plus));
        click(order.findViewById(R.id.webview_ertongplus));
        // After one adult and one child are added the total shows 245. After the 20.00 coupon and
        // insurance it shows 225, while the saved order below holds 227.00.
        assertTrue(text(order, R.id.packagePlaceOrder_total).contains("245"));
        clickRow(coupons, "20.00元优惠券");
        click(order.findViewById(R.id.packagePlaceOrder_insurance));
        assertTrue(text(order, R.id.packagePlaceOrder_total).contains("225"));
        click(order.findViewById(R.id.packagePlaceOrder_submit));
        AppDriver.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.payDialog_pay) != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        click(pay.findViewById(R.id.payDialog_pay));
        // The first pay tap finds nothing that resolves the app's payment scheme intent, so it
        // only shows the install prompt toast.
        assertEquals("请先安装支付宝客户端", AppDriver.lastToast());
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Pay";
        shadowOf(order.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        PayTask.answerPaidForTest(true);
        click(pay.findViewById(R.id.payDialog_pay));
        AppDriver.await(() -> "支付成功".equals(AppDriver.lastToast()));
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderPackageDetailsActivity.class.getName(), next.getComponent().getClassName());
        JsonObject saved = AppDriver.server().order(next.getStringExtra("orderNo"));
        assertEquals("227.00", saved.get("orderTotal").getAsString());
        // Customers are stored as name,idCard; pairs, here one traveler (the signed-in user).
        assertEquals("李四," + ID_CARD + ";", saved.get("customers").getAsString());
        assertEquals(1, saved.get("childrenNum").getAsInt());
    }

    /**
     * Checks the order form's limits and its checks on submit, in the order the toasts appear.
     */
    @Test
    public void orderFormChecks() throws Exception {
        login();
        PackageCreateOrderActivity order = orderOf("S1");
        click(order.findViewById(R.id.webview_reduce));
        click(order.findViewById(R.id.webview_ertongreduce));
        // Reducing at the minimum leaves 1 adult and 0 children.
        assertEquals("1", text(order, R.id.webview_tv));
        assertEquals("0", text(order, R.id.webview_ertongtv));
        ViewGroup people = order.findViewById(R.id.packagePlaceOrder_personnel);
        // The form starts with one traveler row. Of the 8 taps, 7 add rows up to the cap of 8, and
        // the 8th is refused with a toast.
        for (int i = 0; i < 8; i++) click(order.findViewById(R.id.packagePlaceOrder_addImg));
        assertEquals(8, people.getChildCount());
        assertEquals("最多购买8", AppDriver.lastToast());
        // Deleting from the last row 8 times removes 7 rows down to 1, and the 8th delete is
        // refused with the minimum-count toast.
        for (int i = 0; i < 8; i++) click(people.getChildAt(people.getChildCount() - 1).findViewById(R.id.addInformation_del));
        assertEquals(1, people.getChildCount());
        assertEquals("最少购买数量1", AppDriver.lastToast());
        click(order.findViewById(R.id.packagePlaceOrder_addImg));
        click(order.findViewById(R.id.packagePlaceOrder_submit));
        // A second traveler row left empty blocks submit, and its number appears in the toast.
        assertEquals("游客2信息未填写完整", AppDriver.lastToast());
        ((EditText) people.getChildAt(1).findViewById(R.id.addInformation_name)).setText("王五");
        ((EditText) people.getChildAt(1).findViewById(R.id.addInformation_idCard)).setText(ID_CARD);
        click(order.findViewById(R.id.packagePlaceOrder_submit));
        assertEquals("游客2和游客1身份证号重复", AppDriver.lastToast());
        // The duplicate ID is still in the form, yet once certification is "0" the last toast is
        // the real-name prompt and an IdCardActivity is started.
        Hawk.put("certification", "0");
        click(order.findViewById(R.id.packagePlaceOrder_submit));
        assertEquals("请先实名认证", AppDriver.lastToast());
        assertTrue(shadowOf(order).getNextStartedActivity().getComponent().getClassName().endsWith("IdCardActivity"));
    }

    /**
     * Opens the second banner card of the scenic spot category and exercises its web page: the JS
     * bridge, the buy counter and closing the pay dialog.
     */
    @Test
    public void bannerPageBuyAndCreateParty() throws Exception {
        login();
        MainActivity main = main();
        click(main.findViewById(R.id.destination_scenicspot));
        ScenicSpotListActivity spots = AppDriver.next(main, ScenicSpotListActivity.class);
        CardViewPager cards = spots.findViewById(R.id.scenispotList_viewpager);
        AppDriver.await(() -> cards.getChildCount() == 2);
        cards.getChildAt(1).performClick();
        WebViewActivity web = AppDriver.next(spots, WebViewActivity.class);
        View holder = web.findViewById(R.id.relativeLayout);
        // The WebView is created inside the relativeLayout holder after start, so the wait
        // searches for it and checks that its URL ends with page/activity-A1.
        AppDriver.await(() -> find(holder, WebView.class) != null && String.valueOf(find(holder, WebView.class).getUrl()).endsWith("page/activity-A1"));
        WebView page = find(holder, WebView.class);
        // The page's bridge is registered under the name "android". Calling createParty on it must
        // start CreatePartyActivity with packageId A1.
        Object js = shadowOf(page).getJavascriptInterface("android");
        ((WebViewActivity.JavaScriptinterface) js).createParty("A1", "1", "亲子派");
        Intent create = shadowOf(web).getNextStartedActivity();
        assertEquals(CreatePartyActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("A1", create.getStringExtra("packageId"));
        click(web.findViewById(R.id.webview_bt));
        click(web.findViewById(R.id.webview_plus));
        // Opening the buy bar and tapping plus shows twice the card's price: 240.0.
        assertEquals("总价240.0", text(web, R.id.webwiew_total_price));
        click(web.findViewById(R.id.web_bt));
        AppDriver.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.payDialog_close) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.payDialog_close));
        // Closing the pay dialog also finishes the web screen.
        assertTrue(web.isFinishing());
        // A card's price of 120.50 keeps its half unit in the total.
        WebViewActivity half = AppDriver.start(WebViewActivity.class, new Intent(spots, WebViewActivity.class).putExtra("bannerId", "A1").putExtra("Price", "120.50"));
        click(half.findViewById(R.id.webview_bt));
        click(half.findViewById(R.id.webview_plus));
        assertEquals("总价241.0", text(half, R.id.webwiew_total_price));
    }

    /**
     * A row of the spot's package strip opens AttactionsPackageActivity, which loads that
     * package's name and specification.
     */
    @Test
    public void packageNameAndSpecification() {
        ScenicSpotDetailActivity spot = spot("S1");
        clickRow(spot.findViewById(R.id.spot_recyclervew), "橘子洲一日游");
        AttactionsPackageActivity pkg = AppDriver.next(spot, AttactionsPackageActivity.class);
        AppDriver.await(() -> "橘子洲一日游".equals(text(pkg, R.id.attraction_package_tv_name)));
        assertEquals("含游船、讲解", text(pkg, R.id.attraction_package_tv_specification));
    }

    /**
     * Follows the living category list, the places screen with its capacity text and the farm
     * detail, then checks the empty state for another stored city.
     */
    @Test
    public void livingPlacesAndFarmDetail() {
        MainActivity main = main();
        click(main.findViewById(R.id.destination_Living));
        ScenicSpotListActivity living = AppDriver.next(main, ScenicSpotListActivity.class);
        RecyclerView list = living.findViewById(R.id.scenispotList_recyclelist);
        AppDriver.await(() -> rows(list).contains("热门旅居"));
        click(living.findViewById(R.id.scenispotList_type));
        LivingActivity places = AppDriver.next(living, LivingActivity.class);
        RecyclerView farms = places.findViewById(R.id.recyclelist);
        AppDriver.await(() -> rows(farms).contains("大围山旅居小镇"));
        assertTrue(rows(farms).contains("容量：70/80"));
        clickRow(farms, "大围山旅居小镇");
        FarmDetailsActivity farm = loaded(AppDriver.next(places, FarmDetailsActivity.class), true);
        assertEquals("大围山木屋两晚", text(farm, R.id.scenicspot_default_packageName));

        // LivingActivity reads the chosen city id from Hawk. With this id the list is empty and
        // the no-data image becomes visible.
        Hawk.put("DestinationChoiceCityId", "2057");
        LivingActivity zhangjiajie = AppDriver.start(LivingActivity.class, new Intent(main, LivingActivity.class));
        AppDriver.await(() -> zhangjiajie.findViewById(R.id.im_Nodata).getVisibility() == View.VISIBLE);
    }

    // ---- helpers

    private static MainActivity main() {
        return AppDriver.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * extras must come in key, value pairs; an odd count throws at extras[i + 1]. S5 is loaded
     * without waiting for packages because it has none.
     */
    private static ScenicSpotDetailActivity spot(String id, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenicSpotDetailActivity.class).putExtra("scenicSpotId", id);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return loaded(AppDriver.start(ScenicSpotDetailActivity.class, intent), !"S5".equals(id));
    }

    /** Waits for the screen's three replies: detail, page URL and (if it has some) packages. */
    private static <T extends ScenicSpotDetailActivity> T loaded(T spot, boolean packages) {
        WebView page = spot.findViewById(R.id.scenicspot_webview);
        AppDriver.await(() -> text(spot, R.id.exercise_name).length() > 0 && String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("http")
                && (!packages || text(spot, R.id.scenicspot_default_packageName).length() > 0));
        return spot;
    }

    /** The buy bar's package chooser (rows of the package list carry the same id). */
    private static View choose(Activity spot) {
        return ((View) spot.findViewById(R.id.scenicspot_default_buy).getParent()).findViewById(R.id.scenicspot_default_choose);
    }

    /**
     * Opens the spot, taps buy with its default package and confirms the time picker, returning
     * the order form that comes next.
     */
    private static PackageCreateOrderActivity orderOf(String spotId) {
        ScenicSpotDetailActivity spot = spot(spotId);
        click(spot.findViewById(R.id.scenicspot_default_buy));
        sure(spot);
        return AppDriver.next(spot, PackageCreateOrderActivity.class);
    }

    /** Confirms the departure time the picker shows (now). */
    private static void sure(AppCompatActivity activity) {
        AppDriver.await(() -> activity.getSupportFragmentManager().findFragmentByTag("hour_minute") != null);
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("hour_minute");
        click(findText(picker.getDialog().getWindow().getDecorView(), "确定"));
        AppDriver.await(() -> true);
    }

    /** Taps after the double-tap guard's interval. */
    private static void click(View view) {
        // Advancing the main looper's clock by one second also runs any task due in that time, so
        // each tap falls outside the previous tap's interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        AppDriver.await(() -> true);
    }

    /** The rows' texts, after laying the list out. */
    private static String rows(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return AppDriver.texts(list);
    }

    /**
     * Only rows laid out within 1920 pixels are searched. The first child whose texts contain the
     * string is clicked; if none matches, the method throws AssertionError.
     */
    private static void clickRow(View list, String text) {
        rows(list);
        RecyclerView rv = (RecyclerView) list;
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (AppDriver.texts(rv.getChildAt(i)).contains(text)) {
                click(rv.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" form, so the
     * fragment for a tab can be found without swiping to it. The fragment's view must already
     * exist.
     */
    private static RecyclerView page(CommentListActivity activity, int position) {
        ViewGroup pager = activity.findViewById(R.id.commentList_viewPager);
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        return page.getView().findViewById(R.id.comment_recycler);
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is absent.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String today() {
        // Uses the default locale and time zone, which is what the app shows as today.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first, this returns the first TextView (including buttons) whose text equals the
     * string, or null if none does.
     */
    private static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Signs in the helper's own user (registered on first use) with a verified real name. */
    private static void login() throws Exception {
        call("sendCaptcha", "phone", PHONE, "type", "1");
        call("register", "phone", PHONE, "password", "123456", "captcha", String.valueOf(AppDriver.server().lastCaptcha(PHONE)));
        Constants.user_session = call("login", "phone", PHONE, "password", "123456")
                .getAsJsonObject("body").get("sessionId").getAsString();
        call("updateUserInfo", "realName", "李四", "idCard", ID_CARD);
        Hawk.put("certification", "1");
        Hawk.put("realName", "李四");
        Hawk.put("idCard", ID_CARD);
        Hawk.put("nickname", "李四");
        Hawk.put("phone", PHONE);
    }

    /**
     * params are key, value pairs added to a body that always carries the current session. The
     * envelope {busiCode, body} is posted, because setDoOutput turns the request into a POST. An
     * error status makes getInputStream throw, and a reply that is not a JSON object fails in
     * getAsJsonObject.
     */
    private static JsonObject call(String busiCode, String... params) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("sessionId", Constants.user_session);
        for (int i = 0; i < params.length; i += 2) body.addProperty(params[i], params[i + 1]);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("busiCode", busiCode);
        envelope.add("body", body);
        HttpURLConnection connection = (HttpURLConnection) new URL(AppDriver.server().url() + "api").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(envelope.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JsonParser().parse(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
