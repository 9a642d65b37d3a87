/*
 * Exercises the wallet and withdrawal screens against data seeded through MyTab. inviterWithSale
 * sets up an inviter and a referred buyer, after which the inviter's balance reads 16.8.
 * withdrawScreen walks My tab → wallet → withdraw and returns once that screen has loaded. WeChat
 * binding is driven by registering the com.tencent.mm package with Robolectric's package manager
 * and by the xjpai.share.Wechat system properties; the tests show binding fails until userId is
 * set. Each test logs in its own phone, so balances never carry between tests.
 */
package com.jalromex.xjpai.mymoney;

import static com.jalromex.xjpai.AppDriver.await;
import static com.jalromex.xjpai.AppDriver.lastToast;
import static com.jalromex.xjpai.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.activity.my.MyWalletActivity;
import com.jalromex.xjpai.activity.my.WithdrawAcitivity;
import com.jalromex.xjpai.activity.my.WithdrawDetActivity;
import com.jalromex.xjpai.activity.my.WithdrawResultActivity;
import com.jalromex.xjpai.activity.scenicspot.PackageDetailsActivity;
import com.jalromex.xjpai.model.scenicspot.PackageDetailDtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void walletShowsBalanceAndReferrals() throws Exception {
        MyTab.inviterWithSale("17707070011", "17707070012");
        final MyWalletActivity w = MyTab.open(MyTab.login("17707070011"), R.id.my_wallet, MyWalletActivity.class);
        await(() -> MyTab.rows(w, R.id.myWallet_suisongRecycler) == 1);
        MyTab.idle();
        assertEquals("￥16.8", text(w, R.id.myWallet_total));
        RecyclerView pushed = w.findViewById(R.id.myWallet_suisongRecycler);
        String row = texts(pushed);
        // The pushed row pairs the referred user's name with the package they bought. 购买时间：20 only
        // checks that a date starting with a year follows.
        assertTrue(row, row.startsWith("用户0012\n注册时间：") && row.contains("农庄亲子采摘套餐\n购买时间：20"));
        // The registration tab lists the same referral by its registration time.
        w.findViewById(R.id.myWallet_zhuce).performClick();
        MyTab.idle();
        assertTrue(texts(w.findViewById(R.id.myWallet_zhuceRecycler)).startsWith("用户0012\n注册时间："));
        // Switch back before clicking, because the detail button belongs to a row of the pushed
        // list captured above.
        w.findViewById(R.id.myWallet_tuisong).performClick();
        MyTab.idle();
        pushed.getChildAt(0).findViewById(R.id.itemWallet_packageDet).performClick();
        PackageDetailsActivity p = AppDriver.next(w, PackageDetailsActivity.class);
        assertEquals("K2", ((PackageDetailDtos) p.getIntent().getSerializableExtra("packageData")).getId());
    }

    @Test
    public void bindWechatAndWithdrawAll() throws Exception {
        MyTab.inviterWithSale("17707070021", "17707070022");
        MainActivity main = MyTab.login("17707070021");
        final WithdrawAcitivity wd = withdrawScreen(main);
        assertEquals("账户余额：16.8", text(wd, R.id.wd_balance));
        // WeChat must look installed before binding is tried; withdrawalChecks shows the
        // not-installed toast otherwise.
        installWechat();
        // These values are what the bind tap ends up showing: wd_type2 later reads 微信0021, and
        // wd_type1 reads the label 微信昵称.
        System.setProperty("xjpai.share.Wechat.userId", "wx0021");
        System.setProperty("xjpai.share.Wechat.userName", "微信0021");
        wd.findViewById(R.id.wd_type2).performClick();
        await(() -> "微信0021".equals(text(wd, R.id.wd_type2)));
        assertEquals("微信昵称", text(wd, R.id.wd_type1));
        // Withdraw-all copies the whole balance, 16.8, into the amount field.
        wd.findViewById(R.id.wd_removeAll).performClick();
        assertEquals("16.8", text(wd, R.id.wd_input));
        wd.findViewById(R.id.wd_withdraw).performClick();
        // Waits until the submit has finished the withdraw screen, after which next() can take the
        // result screen it started.
        await(wd::isFinishing);
        final WithdrawResultActivity r = AppDriver.next(wd, WithdrawResultActivity.class);
        await(() -> "提现审核中~".equals(text(r, R.id.withdrawResult_text)));
        // The result shows the same 16.8, formatted with two decimals.
        assertEquals("￥16.80", text(r, R.id.withdrawResult_money));
        assertTrue(text(r, R.id.withdrawResult_time).startsWith("预计20"));
        final MyWalletActivity after = MyTab.open(main, R.id.my_wallet, MyWalletActivity.class);
        // Reopening the wallet from the same MainActivity shows the balance emptied by the full
        // withdrawal.
        await(() -> "￥0.0".equals(text(after, R.id.myWallet_total)));
    }

    @Test
    public void withdrawalHistoryAndOneResult() throws Exception {
        String s = MyTab.inviterWithSale("17707070031", "17707070032");
        // Binds WeChat and records a 5-yuan withdrawal directly through MyTab.call, using the
        // value inviterWithSale returned, so the history holds exactly one row. withdrawalRecord
        // answers with that row's order number.
        MyTab.call(s, "addWeixin", "thirdAccount", "wx0031", "openId", "o0031", "nickName", "微信0031", "avatar", "");
        String orderNo = MyTab.call(s, "withdrawalRecord", "type", "1", "money", "5").getAsString();
        WithdrawAcitivity wd = withdrawScreen(MyTab.login("17707070031"));
        MyTab.titleRight(wd, R.id.wd_title);
        final WithdrawDetActivity d = AppDriver.next(wd, WithdrawDetActivity.class);
        await(() -> MyTab.rows(d, R.id.withdrawSucc_recycler) == 1);
        MyTab.idle();
        RecyclerView list = d.findViewById(R.id.withdrawSucc_recycler);
        // The row shows the balance after the withdrawal: 16.80 − 5.00 = 11.80.
        assertTrue(texts(list).matches("20\\d\\d-.*\n余额：11.80\n-5.00\n"));
        list.getChildAt(0).performClick();
        final WithdrawResultActivity r = AppDriver.next(d, WithdrawResultActivity.class);
        // The tapped row passes its own order number, which must match the one withdrawalRecord
        // returned.
        assertEquals(orderNo, r.getIntent().getStringExtra("orderNo"));
        await(() -> "￥5.00".equals(text(r, R.id.withdrawResult_money)));
        assertEquals("提现审核中~", text(r, R.id.withdrawResult_text));
    }

    @Test
    public void withdrawalChecks() throws Exception {
        // A registered user with no referral and no WeChat binding, so each check below can fail
        // in turn.
        MyTab.register("17707070041", "");
        final WithdrawAcitivity wd = withdrawScreen(MyTab.login("17707070041"));
        // The checks fire in this order: no binding, WeChat not installed, authorization without
        // the userId property, empty amount, then an amount above the balance.
        wd.findViewById(R.id.wd_withdraw).performClick();
        assertEquals("请先授权微信", lastToast());
        wd.findViewById(R.id.wd_type2).performClick();
        assertEquals("您还没有安装微信，请先安装微信客户端", lastToast());
        installWechat();
        wd.findViewById(R.id.wd_type2).performClick();
        await(() -> "授权失败".equals(lastToast()));
        System.setProperty("xjpai.share.Wechat.userId", "wx0041");
        wd.findViewById(R.id.wd_type2).performClick();
        await(() -> "微信昵称".equals(text(wd, R.id.wd_type1)));
        wd.findViewById(R.id.wd_withdraw).performClick();
        assertEquals("请输入提现金额", lastToast());
        ((TextView) wd.findViewById(R.id.wd_input)).setText("100");
        wd.findViewById(R.id.wd_withdraw).performClick();
        // 100 is more than this user holds. The toast is awaited rather than read at once.
        await(() -> "余额不足".equals(lastToast()));
    }

    /** My tab → wallet → "提现", once the screen knows whether WeChat is bound. */
    private static WithdrawAcitivity withdrawScreen(MainActivity main) {
        final MyWalletActivity w = MyTab.open(main, R.id.my_wallet, MyWalletActivity.class);
        // Waits until the balance text has been filled in, that is until the wallet has loaded,
        // before tapping the title's right button that leads to withdrawal.
        await(() -> !"".equals(text(w, R.id.myWallet_total)));
        MyTab.titleRight(w, R.id.myPhone_title);
        final WithdrawAcitivity wd = AppDriver.next(w, WithdrawAcitivity.class);
        await(() -> !"".equals(text(wd, R.id.wd_type1)));
        return wd;
    }

    private static void installWechat() {
        // Only the package name is set. Once Robolectric's package manager lists it, the app stops
        // giving the not-installed toast.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    private static String text(android.app.Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // screen has no view with that id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
