/*
 * Tests NewWebViewActivity, the activity page reached from the first theme's 更多活动 list. The tests
 * cover sharing, the buy form with its counters and checks, and the page's JavaScript createParty
 * bridge. page(row) stores a city id, opens the Party tab through PartyTab.open, waits for the two
 * activity rows and clicks one. pickTime confirms the departure time picker the page has shown.
 * Login state lives in Constants.user_session and the Hawk keys PartyTab.login writes, so each
 * test sets it before opening the page.
 */
package com.jalromex.xjpai.partytab;

import static com.jalromex.xjpai.partytab.PartyTab.click;
import static com.jalromex.xjpai.partytab.PartyTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.NewWebViewActivity;
import com.jalromex.xjpai.activity.login.LoginActivity;
import com.jalromex.xjpai.activity.my.IdCardActivity;
import com.jalromex.xjpai.activity.party.ActivityMoreActivity;
import com.jalromex.xjpai.activity.party.CreatePartyActivity;
import com.jalromex.xjpai.activity.party.PackageOrderAddressActivity;
import com.jalromex.xjpai.activity.scenicspot.PackageCreateOrderActivity;
import com.jalromex.xjpai.constants.Constants;
import com.jalromex.xjpai.utils.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/** An activity's page (NewWebViewActivity): share it, buy it, create a party from it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPageTest {

    /** Opens activity row (0 湘江亲子音乐节, 1 云南亲子六日游) of the first theme's "更多活动". */
    private static NewWebViewActivity page(int row) throws Exception {
        // The city id must be stored before the tab opens; with this id the list has exactly the
        // two rows the wait below expects.
        Hawk.put("DestinationChoiceCityId", "2054");
        ActivityMoreActivity more = PartyTabTest.more(PartyTab.open());
        RecyclerView rv = more.findViewById(R.id.recycler_rv);
        AppDriver.await(() -> rv.getAdapter().getItemCount() == 2);
        // row is a child index of the RecyclerView, so it must be 0 or 1, the two rows awaited
        // above.
        rv.getChildAt(row).performClick();
        return AppDriver.next(more, NewWebViewActivity.class);
    }

    @Test
    public void shareTheActivityPage() throws Exception {
        // Sharing is exercised while logged out.
        Constants.user_session = "";
        NewWebViewActivity page = page(0);
        // The title bar's right-hand area (share).
        ((ViewGroup) page.<EaseTitleBar>findViewById(R.id.webView_title)).getChildAt(2).performClick();
        // Clicks the first item of the share choice dialog, after which 分享成功 is awaited.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppDriver.await(() -> "分享成功".equals(AppDriver.lastToast()));
    }

    @Test
    public void buyAnActivityUpToThePayDialog() throws Exception {
        PartyTab.login("17808080011", true);
        NewWebViewActivity page = page(0);
        // webview_bt reveals the buy panel webview_ll, which holds the counters, time and start
        // address.
        click(page, R.id.webview_bt);
        assertEquals(View.VISIBLE, page.findViewById(R.id.webview_ll).getVisibility());
        // One more adult and one more child bring the shown total to ￥300.0.
        click(page, R.id.webview_plus);
        click(page, R.id.webview_ertongplus);
        assertEquals("￥300.0", text(page, R.id.webwiew_total_price));
        // The start address 五一广场 is already filled in for row 0's activity, so only the time has
        // to be picked.
        assertEquals("五一广场", text(page, R.id.webview_startAdd));
        click(page, R.id.webview_goTime);
        pickTime(page);
        click(page, R.id.web_bt);
        PackageCreateOrderActivity order = AppDriver.next(page, PackageCreateOrderActivity.class);
        // The order screen receives the adult count, showing "2" after one press of plus.
        assertEquals("2", text(order, R.id.webview_tv));

        // Registers an activity for the alipays: view intent in the shadow package manager, so any
        // resolve of that intent during this test finds a handler.
        Intent alipay = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.eg.android.AlipayGphone";
        info.activityInfo.name = "Alipay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(alipay, info);
        click(order, R.id.packagePlaceOrder_submit);
        // Waits on both conditions so that an earlier dialog without payDialog_pay is never taken
        // for the pay dialog.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.payDialog_pay) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.payDialog_pay).performClick();
        // The flow ends with the 支付取消 toast, which the test waits for.
        AppDriver.await(() -> "支付取消".equals(AppDriver.lastToast()));
    }

    @Test
    public void buyingChecksCountsLoginVerificationTimeAndAddress() throws Exception {
        Constants.user_session = "";
        NewWebViewActivity page = page(1);
        click(page, R.id.webview_bt);
        // One press of each reduce button leaves 1 adult and 0 children.
        click(page, R.id.webview_reduce);
        click(page, R.id.webview_ertongreduce);
        assertEquals("1", text(page, R.id.webview_tv));
        assertEquals("0", text(page, R.id.webview_ertongtv));
        // While logged out, choosing a time opens LoginActivity instead of the picker.
        click(page, R.id.webview_goTime);
        AppDriver.next(page, LoginActivity.class);

        // A logged-in but unverified user is sent to IdCardActivity with 请先实名认证.
        PartyTab.login("17808080021", false);
        click(page, R.id.web_bt);
        assertEquals("请先实名认证", AppDriver.lastToast());
        AppDriver.next(page, IdCardActivity.class);

        // Once verified, buying checks the departure time first and the start address second.
        PartyTab.login("17808080022", true);
        click(page, R.id.web_bt);
        assertEquals("请选择出发时间", AppDriver.lastToast());
        click(page, R.id.webview_goTime);
        // The time button first shows a bus dialog; closing it leaves the hour_minute time picker
        // open for pickTime.
        Dialog bus = ShadowDialog.getLatestDialog();
        assertTrue(bus.isShowing() && bus.findViewById(R.id.dialogBus_btnClose) != null);
        bus.findViewById(R.id.dialogBus_btnClose).performClick();
        AppDriver.await(() -> true);
        pickTime(page);
        click(page, R.id.web_bt);
        assertEquals("请选择出发地址", AppDriver.lastToast());

        click(page, R.id.webview_startAdd);
        PackageOrderAddressActivity address = AppDriver.next(page, PackageOrderAddressActivity.class);
        click(address, R.id.packageAddress_ok);
        assertEquals("请输入集结地址", AppDriver.lastToast());
        ((EditText) address.findViewById(R.id.packageAddress_edit)).setText("岳麓山");
        click(address, R.id.packageAddress_ok);
        // The address screen's result code and intent are passed back to the page by hand, and the
        // page then shows the typed address.
        shadowOf(page).receiveResult(new Intent(page, PackageOrderAddressActivity.class),
                shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertEquals("岳麓山", text(page, R.id.webview_startAdd));
    }

    @Test
    public void createAPartyFromThePage() throws Exception {
        Constants.user_session = "";
        NewWebViewActivity page = page(0);
        // The page's WebView is the first child of webView_root. Its "android" interface is called
        // through reflection because its type is not named here.
        Object js = shadowOf((WebView) ((ViewGroup) page.findViewById(R.id.webView_root)).getChildAt(0))
                .getJavascriptInterface("android");
        Method create = js.getClass().getMethod("createParty", String.class, String.class, String.class);
        // Logged out, createParty opens LoginActivity.
        create.invoke(js, "A1", "1", "亲子派");
        AppDriver.next(page, LoginActivity.class);

        PartyTab.login("17808080031", false);
        // After login, an empty package id toasts 套餐id错误.
        create.invoke(js, "", "1", "亲子派");
        assertEquals("套餐id错误", AppDriver.lastToast());
        // A valid call starts CreatePartyActivity with the first argument as packageId and the
        // third as tagName.
        create.invoke(js, "A1", "1", "亲子派");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CreatePartyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A1", next.getStringExtra("packageId"));
        assertEquals("亲子派", next.getStringExtra("tagName"));
    }

    /** Confirms the time the open departure time picker shows. */
    private static void pickTime(NewWebViewActivity page) {
        // The picker is found by its fragment tag hour_minute, so the page must have shown it
        // first; otherwise picker is null.
        DialogFragment picker = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("hour_minute");
        assertTrue(PartyTab.tap(picker.getDialog().getWindow().getDecorView(), "确定"));
        AppDriver.await(() -> true);
        // The confirmed time is written into webview_goTime as yyyy-MM-dd HH:mm:ss.
        assertTrue(text(page, R.id.webview_goTime).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }
}
