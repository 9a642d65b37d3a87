/*
 * Runs the car rental screens end to end: the car tab in MainActivity or PartyCarRentalActivity,
 * the AddressActivity it starts, the time picker, and CarCreateOrderActivity with its WeChat
 * payment. host and car hold the activity and fragment that the helpers act on, so openCarTab or
 * the party test's setup must run before pickAddress or fillTrip. Results are checked on screen,
 * in toasts, and through backend calls made with CarOrdersSupport's session.
 */
package com.jalromex.xjpai.carorders;

import static com.jalromex.xjpai.carorders.CarOrdersSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.activity.carrental.AddressActivity;
import com.jalromex.xjpai.activity.carrental.CarCreateOrderActivity;
import com.jalromex.xjpai.activity.carrental.PartyCarRentalActivity;
import com.jalromex.xjpai.activity.my.order.OrderCarDetailsActivity;
import com.jalromex.xjpai.utils.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The car tab: seats, addresses, times, route and quote; the order screen and its payment; the
 * party mode; and the checks these screens make.
 */
@RunWith(RobolectricTestRunner.class)
public class CarRentalTest {
    private Activity host;
    private Fragment car;

    private void openCarTab() {
        login();
        host = AppDriver.start(MainActivity.class, new Intent());
        click(host, R.id.main_car);
        // The fragment is looked up by its fully qualified class name, and pickTime needs it to
        // reach the picker dialog.
        car = ((MainActivity) host).getSupportFragmentManager().findFragmentByTag("com.jalromex.xjpai.fragment.CarRentalFragment");
        // The tab counts as ready once it shows its default 7-seat model.
        AppDriver.await(() -> text(host, R.id.carrental_carModel).equals("7人车座"));
    }

    /** Picks an address on AddressActivity (optionally in another city) and hands it back to the car tab. */
    private AddressActivity pickAddress(int field, String city, String keyword, String name) {
        click(host, field);
        // The intent the tap started is reused both to start AddressActivity and to hand the
        // result back, so the two match.
        Intent request = shadowOf(host).getNextStartedActivity();
        AddressActivity address = AppDriver.start(AddressActivity.class, request);
        if (city != null) {
            click(address, R.id.address_city);
            // The city list opens in a popup window, and waiting for the city's text gives the
            // list time to load.
            click(awaitText(shadowOf(address.getApplication()).getLatestPopupWindow().getContentView(), city));
        }
        ((EditText) address.findViewById(R.id.ed_Keyword)).setText(keyword);
        // The matching text sits inside a result row, and its parent is the row that takes the
        // click.
        click((android.view.View) awaitText(address.findViewById(R.id.recycle), name).getParent());
        // Robolectric does not pass results between these activities on its own, so the picked
        // address is delivered to the host by hand.
        shadowOf(host).receiveResult(request, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        return address;
    }

    private void fillTrip() {
        pickAddress(R.id.carrental_setout, null, "火车站", "长沙火车站");
        pickAddress(R.id.carrental_destination, null, "橘子", "橘子洲");
        click(host, R.id.carrental_setoutTime);
        // The setout time is moved a year on, and the return time is confirmed as the picker
        // opens.
        pickTime(car, 1);
        click(host, R.id.carrental_returnTime);
        pickTime(car, 0);
        // An empty price means the quote for the route has not arrived yet.
        AppDriver.await(() -> !text(host, R.id.carrental_price).isEmpty());
    }

    @Test
    public void rentACarShowsRouteMileageAndQuote() {
        openCarTab();
        fillTrip();
        assertEquals("长沙火车站", text(host, R.id.carrental_setout));
        assertEquals("橘子洲", text(host, R.id.carrental_destination));
        // These are the mileage and quote expected for this pair of addresses with the default 7
        // seats.
        assertEquals("10.78", text(host, R.id.carrental_kilometre));
        assertEquals("321.56", text(host, R.id.carrental_price));
    }

    @Test
    public void pickAddressByKeywordInAnotherCity() {
        openCarTab();
        AddressActivity address = pickAddress(R.id.carrental_setout, "株洲市", "火车站", "株洲火车站");
        assertEquals("株洲火车站", shadowOf(address).getResultIntent().getStringExtra("startAddrTitle"));
        assertEquals("株洲火车站", text(host, R.id.carrental_setout));
    }

    @Test
    public void confirmCarOrderThenPayWithWechat() {
        openCarTab();
        fillTrip();
        click(host, R.id.carrental_goPay);
        CarCreateOrderActivity order = AppDriver.next(host, CarCreateOrderActivity.class);
        assertEquals("赵六", text(order, R.id.carCreateOrder_name));
        click(order, R.id.carCreateOrder_insurance);
        // Insurance adds 14.00 to the 321.56 quote, so 321.56 + 14.00 = 335.56. The detail screen
        // later shows the same two figures.
        assertEquals("合计：￥335.56", text(order, R.id.carCreateOrder_prices));
        click(order, R.id.carCreateOrder_submit);
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof com.jalromex.xjpai.dialog.PayPopupDialog);
        // The newest order comes first in the list, and its number is needed to mark it paid.
        String orderNo = call(session, "busOrderList", "pageNo", 1, "pageSize", 20, "type", "1")
                .getAsJsonArray().get(0).getAsJsonObject().get("orderNo").getAsString();
        payWithWechat(order, orderNo);
        OrderCarDetailsActivity details = AppDriver.next(order, OrderCarDetailsActivity.class);
        // The refund button label shows that the detail screen loaded the order as paid.
        AppDriver.await(() -> text(details, R.id.orderCarDetails_btn).equals("申请退款"));
        assertEquals("￥335.56", text(details, R.id.orderCarDetails_price));
        assertEquals("14.00元", text(details, R.id.orderCarDetails_insurance));
    }

    @Test
    public void partyModeStartsAPartyCarCollection() {
        login();
        String groupId = call(session, "createParty", "cover", "c.png", "title", "租车派", "tag", "3", "tripMode", "1",
                "description", "一起去", "cityCode", "430100").getAsString();
        Bundle extras = new Bundle();
        extras.putString("groupId", groupId);
        host = AppDriver.start(PartyCarRentalActivity.class, new Intent().putExtras(extras));
        // In party mode the same fragment sits in partyCarRental_content and is found by id, not
        // by tag.
        car = ((PartyCarRentalActivity) host).getSupportFragmentManager().findFragmentById(R.id.partyCarRental_content);
        AppDriver.await(() -> text(host, R.id.carrental_carNumber).equals("7"));
        fillTrip();
        // Reducing from 7 seats gives 6, and in party mode the pay button has its own label.
        click(host, R.id.carrental_carModel_reduce);
        assertEquals("6", text(host, R.id.carrental_carNumber));
        assertEquals("发起付款", text(host, R.id.carrental_goPay));
        click(host, R.id.carrental_goPay);
        // Starting the collection finishes the activity, and the server then lists it among the
        // party's type "2" orders.
        AppDriver.await(host::isFinishing);
        JsonObject collection = call(session, "getPartyOrderList", "groupId", groupId, "type", "2")
                .getAsJsonArray().get(0).getAsJsonObject();
        assertTrue(collection.get("startAddr").getAsString().startsWith("长沙火车站"));
    }

    @Test
    public void carTabChecksTripAndLeadTime() {
        openCarTab();
        click(host, R.id.carrental_setoutTime);
        pickTime(car, 1);
        // Only the setout time is set, so the trip check fires first.
        click(host, R.id.carrental_goPay);
        assertEquals("请先选择出发地、目的地和出发、返回时间", AppDriver.lastToast());
        click(host, R.id.carrental_carModelRl);
        click(awaitText(host.findViewById(R.id.carrental_carModelRec), "19人车座"));
        click(host, R.id.carrental_setoutTime);
        // With 19 seats and a setout time not moved ahead, the lead-time check fires instead.
        pickTime(car, 0);
        click(host, R.id.carrental_goPay);
        assertTrue(AppDriver.lastToast().startsWith("七座以上车辆必须提前24小时预订"));
    }

    @Test
    public void orderScreenChecksNameMobileAndRealName() {
        login();
        Bundle trip = new Bundle();
        trip.putString("seat", "7");
        trip.putString("depositTotal", "320.00");
        // Only seat and deposit are passed in, and the rest of the form comes from the login.
        CarCreateOrderActivity order = AppDriver.start(CarCreateOrderActivity.class, new Intent().putExtras(trip));
        ((EditText) order.findViewById(R.id.carCreateOrder_name)).setText("");
        click(order, R.id.carCreateOrder_submit);
        assertEquals("请输入姓名", AppDriver.lastToast());
        ((EditText) order.findViewById(R.id.carCreateOrder_name)).setText("赵六");
        ((EditText) order.findViewById(R.id.carCreateOrder_phone)).setText("");
        click(order, R.id.carCreateOrder_submit);
        assertEquals("请输入手机号码", AppDriver.lastToast());
        // Certification "0" in Hawk marks the user as unverified. The screen then shows a toast
        // and also opens IdCardActivity.
        Hawk.put("certification", "0");
        click(order, R.id.carCreateOrder_submit);
        assertEquals("请先实名制", AppDriver.lastToast());
        assertEquals("com.jalromex.xjpai.activity.my.IdCardActivity",
                shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }
}
