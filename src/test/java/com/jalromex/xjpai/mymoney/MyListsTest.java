/*
 * Robolectric tests of the My tab's list screens: collections, coupons in two tabs, the invitation
 * page with its share dialog, and the create-party entry. Each test registers a user through
 * MyTab, seeds data with backend calls, logs in through the app, and opens the screen with
 * MyTab.open.
 */
package com.jalromex.xjpai.mymoney;

import static com.jalromex.xjpai.AppDriver.await;
import static com.jalromex.xjpai.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.activity.my.InvitationCodeActivity;
import com.jalromex.xjpai.activity.my.MyCollectionActivity;
import com.jalromex.xjpai.activity.my.MyCouponActivty;
import com.jalromex.xjpai.activity.party.CreatePartyActivity;
import com.jalromex.xjpai.activity.scenicspot.ScenicSpotDetailActivity;
import com.jalromex.xjpai.adapter.HomeViewPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    @Test
    public void collectionOpensACollectedSpot() throws Exception {
        String s = MyTab.register("17707070001", "");
        // S4 is collected first and S1 second.
        MyTab.call(s, "collectPackage", "viewSpotId", "S4");
        MyTab.call(s, "collectPackage", "viewSpotId", "S1");
        MainActivity main = MyTab.login("17707070001");
        final MyCollectionActivity c = MyTab.open(main, R.id.my_collect, MyCollectionActivity.class);
        await(() -> MyTab.rows(c, R.id.collection_recy) == 2);
        // The main looper is run briefly, so that the changed grid is laid out before its children
        // are read.
        MyTab.idle();
        RecyclerView grid = c.findViewById(R.id.collection_recy);
        assertEquals("橘子洲景区\n张家界国家森林公园\n", texts(grid));
        grid.getChildAt(0).performClick();
        ScenicSpotDetailActivity spot = AppDriver.next(c, ScenicSpotDetailActivity.class);
        // The first row opens S1, the one collected last.
        assertEquals("S1", spot.getIntent().getStringExtra("scenicSpotId"));
    }

    @Test
    public void emptyCollectionShowsNoData() throws Exception {
        MyTab.register("17707070002", "");
        final MyCollectionActivity c = MyTab.open(MyTab.login("17707070002"), R.id.my_collect, MyCollectionActivity.class);
        // The no-data view shows once the empty result arrives, and the list stays at zero rows.
        await(() -> c.getNodata().getVisibility() == View.VISIBLE);
        assertEquals(0, MyTab.rows(c, R.id.collection_recy));
    }

    @Test
    public void couponsOfBothTabs() throws Exception {
        MyTab.register("17707070003", "");
        MyCouponActivty c = MyTab.open(MyTab.login("17707070003"), R.id.my_coupon, MyCouponActivty.class);
        ViewPager pager = c.findViewById(R.id.messageList_viewPager);
        final HomeViewPagerAdapter pages = (HomeViewPagerAdapter) pager.getAdapter();
        // Both pages must have loaded coupons before either one is checked.
        await(() -> texts(pages.getItem(0).getView()).contains("券号") && texts(pages.getItem(1).getView()).contains("券号"));
        String discount = texts(pages.getItem(0).getView());
        // Page 0 holds only the 景点通用券 coupon; page 1 holds the 租车现金券 and 活动现金券 coupons.
        assertTrue(discount, discount.startsWith("20.00\n景点通用券\n") && !discount.contains("租车现金券"));
        ((ViewGroup) c.findViewById(R.id.messageList_indicator)).getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        String cash = texts(pages.getItem(1).getView());
        assertTrue(cash, cash.contains("10.00\n租车现金券\n") && cash.contains("50.00\n活动现金券\n") && !cash.contains("景点通用券"));
    }

    @Test
    public void invitationPageAndShare() throws Exception {
        // The user's own promote code, read from the server, is what the invitation page must
        // carry.
        String code = MyTab.call(MyTab.register("17707070004", ""), "getUserInfo").getAsJsonObject().get("promoteCode").getAsString();
        InvitationCodeActivity inv = MyTab.open(MyTab.login("17707070004"), R.id.my_yaoqing, InvitationCodeActivity.class);
        WebView web = (WebView) ((ViewGroup) inv.findViewById(R.id.myInvitationCode_root)).getChildAt(0);
        // The page's WebView is the root's first child, and the URL it loads ends with the user's
        // code.
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().endsWith("appDownloading.html?appCode=" + code));
        MyTab.titleRight(inv, R.id.packageOrder_title);
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        // The share dialog offers two items; picking the first leads to the "分享成功" toast.
        assertEquals(2, share.getListView().getCount());
        Shadows.shadowOf(share).clickOnItem(0);
        await(() -> "分享成功".equals(AppDriver.lastToast()));
    }

    @Test
    public void createPartyFromMyTab() throws Exception {
        MyTab.register("17707070005", "");
        // The only check is that open gets CreatePartyActivity back.
        MyTab.open(MyTab.login("17707070005"), R.id.my_createParty, CreatePartyActivity.class);
    }
}
