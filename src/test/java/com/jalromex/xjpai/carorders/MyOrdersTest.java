/*
 * Covers the My tab's order screens. Each test logs in a new user, builds orders with
 * CarOrdersSupport, and then edits the server's stored order through AppDriver.server().order to
 * reach states such as paid, in trip or awaiting a make-up payment. List screens are started
 * directly with the intent MyFragment would send. Rows are found by their order-number text, the
 * next screen is taken from the activity the row starts, and outcomes are read back from screens,
 * toasts and the stored order.
 */
package com.jalromex.xjpai.carorders;

import static com.jalromex.xjpai.carorders.CarOrdersSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.my.HelpOrderActivity;
import com.jalromex.xjpai.activity.my.MyOrderActivty;
import com.jalromex.xjpai.activity.my.order.CarTrackActivity;
import com.jalromex.xjpai.activity.my.order.OrderCarDetailsActivity;
import com.jalromex.xjpai.activity.my.order.OrderEvaluateActivity;
import com.jalromex.xjpai.activity.my.order.OrderGuideDetailsActivity;
import com.jalromex.xjpai.activity.my.order.OrderPackageDetailsActivity;
import com.jalromex.xjpai.dialog.CarEvaluateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

/**
 * My orders from the My tab: the lists by status, help orders, and each order's detail with its
 * pay, refund and evaluate actions, the car trip and its make-up payment.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    /** The list screen as the My tab's entries open it (MyFragment: extra type, or none for help orders). */
    private static <T extends Activity> T openList(Class<T> list, String type) {
        // A null type still puts the "type" key, just with a null value.
        return AppDriver.start(list, new Intent().putExtra("type", type));
    }

    private static View page(FragmentActivity a, int pager, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". A page
        // that has not been created yet returns null here and makes getView throw.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position).getView();
    }

    /** Taps the row (found by its order number label) on the list's first page and returns the screen it opens. */
    private static <T extends Activity> T openRow(MyOrderActivty list, String label, Class<T> next) {
        // The label's grandparent is the clickable row. The package, car and guide lists all share
        // the packageOrder_viewpager id.
        click((View) awaitText(page(list, R.id.packageOrder_viewpager, 0), label).getParent().getParent());
        return AppDriver.next(list, next);
    }

    private static void awaitButton(Activity a, int id, String label) {
        // The detail screen sets both visibility and label after loading, so both are awaited
        // together.
        AppDriver.await(() -> a.findViewById(id).getVisibility() == View.VISIBLE && text(a, id).equals(label));
    }

    @Test
    public void listsOrdersByStatus() {
        login();
        // Two orders are made and only the second is paid, so each status page has one known row.
        String unpaid = packageOrder(0);
        String paid = packageOrder(0);
        AppDriver.server().markPaid(paid);
        MyOrderActivty list = openList(MyOrderActivty.class, "package");
        View all = page(list, R.id.packageOrder_viewpager, 0);
        // The status text is searched within the same row as the order number.
        assertNotNull(find((View) awaitText(all, "订单编号: " + unpaid).getParent(), "待付款"));
        assertNotNull(find((View) awaitText(all, "订单编号: " + paid).getParent(), "交易成功"));
        // Page 1 holds only unpaid orders, so the unpaid row appears and the paid one must be
        // absent.
        View toPay = page(list, R.id.packageOrder_viewpager, 1);
        awaitText(toPay, "订单编号: " + unpaid);
        assertNull(find(toPay, "订单编号: " + paid));
    }

    @Test
    public void helpOrdersListOrdersPaidForMe() {
        login();
        String friendsOrder = packageOrder(1);
        // The second login switches to a new user. That user's id is then set as the order's
        // payUserId, so the first user's order lists as paid for them.
        login();
        AppDriver.server().order(friendsOrder).addProperty("payUserId", userId);
        HelpOrderActivity help = openList(HelpOrderActivity.class, null);
        awaitText(page(help, R.id.helpPay_package_vp, 0), "订单编号: " + friendsOrder);
        // Switching to the car section shows its layout and hides the package one.
        click(help, R.id.helpPay_car);
        assertEquals(View.VISIBLE, help.findViewById(R.id.helpPay_carLL).getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.helpPay_packageLL).getVisibility());
    }

    @Test
    public void carOrderRefundAfterAgreeing() {
        login();
        String orderNo = carOrder();
        AppDriver.server().markPaid(orderNo);
        MyOrderActivty list = openList(MyOrderActivty.class, "car");
        OrderCarDetailsActivity details = openRow(list, "订单编号: " + orderNo, OrderCarDetailsActivity.class);
        awaitButton(details, R.id.orderCarDetails_btn, "申请退款");
        click(details, R.id.orderCarDetails_btn);
        Dialog agreement = ShadowDialog.getLatestDialog();
        click(agreement.findViewById(R.id.acceptbtn));
        AppDriver.await(() -> "申请退款成功".equals(AppDriver.lastToast()));
        AppDriver.await(() -> details.findViewById(R.id.orderCarDetails_btn).getVisibility() == View.GONE);
        // On the server's order, refundStatus "1" records the refund request.
        assertEquals("1", AppDriver.server().order(orderNo).get("refundStatus").getAsString());
    }

    @Test
    public void guideOrderPayThenRefundable() {
        login();
        String orderNo = guideOrder();
        MyOrderActivty list = openList(MyOrderActivty.class, "guide");
        // The guide list shows the bare order number, with no label prefix, since find matches
        // whole text.
        OrderGuideDetailsActivity details = openRow(list, orderNo, OrderGuideDetailsActivity.class);
        awaitButton(details, R.id.orderGuideDetails_btn, "去支付");
        assertEquals("王导", text(details, R.id.orderGuideDetails_name));
        click(details, R.id.orderGuideDetails_btn);
        payWithWechat(details, orderNo);
        awaitButton(details, R.id.orderGuideDetails_btn, "申请退款");
    }

    @Test
    public void packageOrderEvaluatedWithStarsTextAndPhotos() throws Exception {
        login();
        String orderNo = packageOrder(0);
        AppDriver.server().markPaid(orderNo);
        File gallery = Files.createTempDirectory("gallery").toFile();
        // Two three-byte files go into a temp folder whose path is put in xjpai.gallery.dir. The
        // test later expects both as the comment's images.
        for (String name : new String[]{"a.png", "b.png"}) Files.write(new File(gallery, name).toPath(), new byte[]{1, 2, 3});
        System.setProperty("xjpai.gallery.dir", gallery.getPath());
        MyOrderActivty list = openList(MyOrderActivty.class, "package");
        OrderPackageDetailsActivity details = openRow(list, "订单编号: " + orderNo, OrderPackageDetailsActivity.class);
        awaitButton(details, R.id.orderPackageDetails_btn, "去评价");
        click(details, R.id.orderPackageDetails_btn);
        Intent request = shadowOf(details).getNextStartedActivity();
        OrderEvaluateActivity evaluate = AppDriver.start(OrderEvaluateActivity.class, request);
        // Child 3 is the fourth star.
        click(((android.view.ViewGroup) evaluate.findViewById(R.id.erevaluate_star)).getChildAt(3));
        ((EditText) evaluate.findViewById(R.id.erevaluate_content)).setText("很好玩");
        click(evaluate, R.id.erevaluate_image1);
        // The publish control is the parent of that text in the title bar.
        click((View) find(evaluate.findViewById(R.id.erevaluate_title), "发布").getParent());
        AppDriver.await(evaluate::isFinishing);
        assertEquals("评价成功", AppDriver.lastToast());
        // The evaluate screen's OK result is handed to the details screen by hand, and the details
        // screen then hides its evaluate button.
        shadowOf(details).receiveResult(request, Activity.RESULT_OK, null);
        AppDriver.await(() -> details.findViewById(R.id.orderPackageDetails_btn).getVisibility() == View.GONE);
        // The newest comment on spot S2 should be the one just published for the package order.
        JsonObject comment = call(session, "viewSpotOrderComment", "viewSpotId", "S2", "pageSize", 20, "pageNumber", 1)
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("很好玩", comment.get("content").getAsString());
        assertEquals(2, comment.getAsJsonArray("commentImgList").size());
    }

    @Test
    public void followCarTripThenEvaluateTheRide() {
        login();
        String orderNo = carOrder();
        AppDriver.server().markPaid(orderNo);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A driver, fixed trip times and status "8" are put on the stored order before the list
        // loads, so its row opens CarTrackActivity.
        JsonObject order = AppDriver.server().order(orderNo), driver = new JsonObject();
        driver.addProperty("name", "周师傅");
        driver.addProperty("mobile", "13900000001");
        driver.addProperty("plateNum", "湘A88888");
        order.add("driver", driver);
        order.addProperty("startTime", f.format(1714521600_000L));
        order.addProperty("endTime", f.format(1714525200_000L));
        order.addProperty("orderStatus", "8");
        MyOrderActivty list = openList(MyOrderActivty.class, "car");
        CarTrackActivity track = openRow(list, "订单编号: " + orderNo, CarTrackActivity.class);
        // Both trip ends lie above latitude 28.17 (28.1956 and 28.1746), so a map target past it
        // shows the map has moved to the route.
        AppDriver.await(() -> ((MapView) track.findViewById(R.id.track_query_mapView)).getMap().getMapStatus().target.latitude > 28.17);
        assertEquals("周师傅", text(track, R.id.track_name));
        click(track, R.id.track_evaluate);
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof CarEvaluateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Child 4 is the fifth star.
        click(((android.view.ViewGroup) dialog.findViewById(R.id.carEvaluate_star)).getChildAt(4));
        click(awaitText(dialog.findViewById(R.id.carEvaluate_tag), "准时"));
        ((EditText) dialog.findViewById(R.id.carEvaluate_content)).setText("准时又干净");
        click(dialog.findViewById(R.id.carEvaluate_submit));
        AppDriver.await(() -> !dialog.isShowing());
        // Submitting the ride evaluation moves the stored order from "8" to "6".
        assertEquals("6", AppDriver.server().order(orderNo).get("orderStatus").getAsString());
    }

    @Test
    public void carTripMakeUpPayment() {
        login();
        String orderNo = carOrder();
        AppDriver.server().markPaid(orderNo);
        // Status "4" plus a finalMileage of 20.0 puts the order in the make-up payment state
        // before the list loads.
        AppDriver.server().order(orderNo).addProperty("orderStatus", "4");
        AppDriver.server().order(orderNo).addProperty("finalMileage", "20.0");
        MyOrderActivty list = openList(MyOrderActivty.class, "car");
        CarTrackActivity main = openRow(list, "订单编号: " + orderNo, CarTrackActivity.class);
        awaitButton(main, R.id.track_makeMoneyPay, "去付款");
        click(main, R.id.track_makeMoneyPay);
        AppDriver.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The first button opens a second CarTrackActivity, where the payment is confirmed.
        CarTrackActivity sub = AppDriver.next(main, CarTrackActivity.class);
        awaitButton(sub, R.id.track_makeMoneyPay, "确认支付");
        assertEquals("20.00", text(sub, R.id.track_actualPrice));
        click(sub, R.id.track_makeMoneyPay);
        // The make-up payment is made against mainSubOrderNo, which the server stored on the main
        // order, and it ends at status "5".
        payWithWechat(sub, AppDriver.server().order(orderNo).get("mainSubOrderNo").getAsString());
        assertEquals("5", AppDriver.server().order(orderNo).get("orderStatus").getAsString());
    }

    @Test
    public void evaluationNeedsTextAndStars() {
        login();
        // The evaluate screen is started directly for an unpaid package order, with no list or
        // detail screen in front.
        Intent intent = new Intent().putExtra("orderNo", packageOrder(0)).putExtra("type", "package");
        OrderEvaluateActivity evaluate = AppDriver.start(OrderEvaluateActivity.class, intent);
        View publish = (View) find(evaluate.findViewById(R.id.erevaluate_title), "发布").getParent();
        click(publish);
        assertEquals("请输入评价内容", AppDriver.lastToast());
        ((EditText) evaluate.findViewById(R.id.erevaluate_content)).setText("很好");
        // Text is checked before stars, so with text filled in the star toast comes next.
        click(publish);
        assertEquals("请选择星级", AppDriver.lastToast());
    }
}
