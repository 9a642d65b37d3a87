/*
 * Drives the Unicom member zone end to end under Robolectric. Each test registers and logs in its
 * own phone through MyTab, then opens the zone from the My tab via zone(), which waits for both
 * offer lists to load. The test then taps an entry and checks the intent of the screen that the
 * tap started. AppDriver.next picks up the activity the last tap started, so each tap must come
 * before its matching next call.
 */
package com.jalromex.xjpai.mymoney;

import static com.jalromex.xjpai.AppDriver.await;
import static com.jalromex.xjpai.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.NewWebViewActivity;
import com.jalromex.xjpai.activity.WebViewActivity;
import com.jalromex.xjpai.activity.my.LianTongActivity;
import com.jalromex.xjpai.activity.my.RenRenActivity;
import com.jalromex.xjpai.activity.my.UnicomExclusiveActivity;
import com.jalromex.xjpai.activity.scenicspot.PackageDetailsActivity;
import com.jalromex.xjpai.model.scenicspot.BannerListDto;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UnicomTest {

    @Test
    public void zoneShowsOffersAndOpensThem() throws Exception {
        final UnicomExclusiveActivity u = zone("17607070001");
        RecyclerView hot = u.findViewById(R.id.unicomExclusive_recyclerJinRi);
        RecyclerView discount = u.findViewById(R.id.unicomExclusive_recyclerTeJia);
        assertTrue(texts(hot), texts(hot).startsWith("HOT\n湘江亲子音乐节\n"));
        // The discount row must show 8.0 折 with 98.00 reduced to 78.40 (98 × 0.8). The (?s).* part
        // lets the match skip any lines between the title and the two prices.
        assertTrue(texts(discount), texts(discount).matches("8.0\n折\n橘子洲一日游\n(?s).*￥ 78.40\n￥ 98.00\n"));
        discount.getChildAt(0).performClick();
        PackageDetailsActivity p = AppDriver.next(u, PackageDetailsActivity.class);
        assertEquals("K1", p.getIntent().getStringExtra("packageId"));
        // 0.8 is the factor behind the 8.0 折 label. The default 1 would only come back if the
        // extra were missing.
        assertEquals(0.8, p.getIntent().getDoubleExtra("theDiscount", 1), 1e-9);
        hot.getChildAt(0).performClick();
        NewWebViewActivity a = AppDriver.next(u, NewWebViewActivity.class);
        assertEquals("湘江亲子音乐节", ((BannerListDto) a.getIntent().getSerializableExtra("data")).getActivityName());
    }

    @Test
    public void oneYuanOffers() throws Exception {
        UnicomExclusiveActivity u = zone("17607070002");
        u.findViewById(R.id.unicomExclusive_img).performClick();
        final LianTongActivity l = AppDriver.next(u, LianTongActivity.class);
        // The list fills after the screen opens, so the test polls for a row before idling and
        // reading its text.
        await(() -> MyTab.rows(l, R.id.liantong_recycler) >= 1);
        MyTab.idle();
        String row = texts(l.findViewById(R.id.liantong_recycler));
        // The offer row shows a one-yuan price beside the 88.00 price it stands against.
        assertTrue(row, row.startsWith("联通专享橘子洲夜游\n39元专享\n") && row.contains("￥ 1\n￥ 88.00\n"));
        MyTab.titleRight(l, R.id.liantong_title);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void renRenOffersOpenTheirPage() throws Exception {
        UnicomExclusiveActivity u = zone("17607070003");
        ((Banner) u.findViewById(R.id.unicomExclusive_banner)).getViewPager().getChildAt(0).performClick();
        final RenRenActivity r = AppDriver.next(u, RenRenActivity.class);
        // Exactly one row is required before reading, so the text comparison below covers the
        // whole list.
        await(() -> MyTab.rows(r, R.id.renren_recycler) == 1);
        MyTab.idle();
        RecyclerView list = r.findViewById(R.id.renren_recycler);
        assertEquals("39档\n流量10G\n通话200分钟\n", texts(list));
        list.getChildAt(0).performClick();
        WebViewActivity web = AppDriver.next(r, WebViewActivity.class);
        assertEquals("套餐", web.getIntent().getStringExtra("initTitle"));
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/page/unicom-39"));
    }

    /** A Unicom member's My tab → 联通专享, once its offers have loaded. */
    private static UnicomExclusiveActivity zone(String phone) throws Exception {
        MyTab.register(phone, "");
        final UnicomExclusiveActivity u = MyTab.open(MyTab.login(phone), R.id.my_lianTong, UnicomExclusiveActivity.class);
        // Both recyclers must hold their one row first, because the tests read getChildAt(0) of
        // each, which is null before loading.
        await(() -> MyTab.rows(u, R.id.unicomExclusive_recyclerJinRi) == 1 && MyTab.rows(u, R.id.unicomExclusive_recyclerTeJia) == 1);
        MyTab.idle();
        return u;
    }
}
