/*
 * My-tab tests that drive MainActivity's My page and the screens it opens, both logged out and
 * logged in with a freshly registered number. Helpers reach the tab, read texts, find the latest
 * dialog, press title-bar done buttons and trigger pull-to-refresh directly. Each test checks the
 * visible result and, where the server is involved, the user record returned by me. The last test
 * goes through each screen's local input checks and the server's refusals.
 */
package com.jalromex.xjpai.account;

import static com.jalromex.xjpai.account.Account.awaitToast;
import static com.jalromex.xjpai.account.Account.click;
import static com.jalromex.xjpai.account.Account.clickText;
import static com.jalromex.xjpai.account.Account.me;
import static com.jalromex.xjpai.account.Account.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.activity.WebViewActivity;
import com.jalromex.xjpai.activity.login.LoginActivity;
import com.jalromex.xjpai.activity.my.AboutActivity;
import com.jalromex.xjpai.activity.my.CustomerServiceActivity;
import com.jalromex.xjpai.activity.my.IdCardActivity;
import com.jalromex.xjpai.activity.my.InformationActivity;
import com.jalromex.xjpai.activity.my.MyPhoneActivty;
import com.jalromex.xjpai.constants.Constants;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.api.AuthApi;
import com.jalromex.xjpai.model.auth.UserInfoDto;
import com.jalromex.xjpai.utils.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /**
     * A null phone boots the app logged out; any other phone logs in through the UI, which expects
     * that number to be registered already.
     */
    private static MainActivity my(String phone) throws Exception {
        MainActivity main = phone == null ? AppDriver.boot() : Account.login(phone);
        click(main, R.id.main_my);
        // One more idle pass after switching tabs, so that what the My page posts when it appears
        // has run.
        AppDriver.await(() -> true);
        return main;
    }

    /**
     * Registers first, so each phone number passed here must be new for the whole run.
     */
    private static MainActivity loggedIn(String phone) throws Exception {
        Account.register(phone);
        return my(phone);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View dialog() {
        // Uses the most recently shown dialog; its decor view is the root that texts and clickText
        // search.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void done(Activity activity, int titleBar) {
        ((View) ((EaseTitleBar) activity.findViewById(titleBar)).getRightText().getParent()).performClick();
    }

    private static void pull(MainActivity main) throws Exception {
        // Calls the SwipeRefreshLayout's private refresh listener directly, the same callback a
        // finished pull gesture would trigger.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.myfragment_refresh))).onRefresh();
    }

    @Test
    public void showsTheAccountAndRefreshesIt() throws Exception {
        MainActivity main = loggedIn("13000060011");
        // Waits for a dialog that has a liantongDialog_close view; the My page shows it after
        // login.
        AppDriver.await(() -> dialog().findViewById(R.id.liantongDialog_close) != null);
        assertEquals(me().getNickName(), text(main, R.id.my_name));
        // Changes the nickname on the server behind the app's back, so only a refresh can bring
        // the new name onto the screen.
        Http.http.createApi(AuthApi.class).returnUserInfo(JsonCreatUtils.getInstance().jsonParamMap("updateUserInfo",
                Collections.singletonMap("nickName", "刷新的名字"))).execute();
        pull(main);
        AppDriver.await(() -> "刷新的名字".equals(text(main, R.id.my_name)));
    }

    @Test
    public void changesTheAvatarFromTheHeader() throws Exception {
        File gallery = Files.createTempDirectory("gallery").toFile();
        // Writes a three-byte head.png into a new temp directory and names that directory in
        // xjpai.gallery.dir; the avatar that gets picked is expected to end in head.png.
        Files.write(new File(gallery, "head.png").toPath(), new byte[]{1, 2, 3});
        System.setProperty("xjpai.gallery.dir", gallery.getPath());
        MainActivity main = loggedIn("13700060012");
        click(main, R.id.my_head);
        awaitToast("修改成功");
        String avatar = me().getAvatar();
        // The server stores the upload under /upload/ and keeps the file name; the first argument
        // shows the actual avatar when the check fails.
        assertTrue(avatar, avatar.contains("/upload/") && avatar.endsWith("head.png"));
        // The new avatar is also cached locally under user_avatar.
        assertEquals(avatar, Hawk.get("user_avatar", ""));
    }

    @Test
    public void editsTheProfile() throws Exception {
        MainActivity main = loggedIn("13700060013");
        click(main, R.id.my_setting);
        InformationActivity info = AppDriver.next(main, InformationActivity.class);
        type(info, R.id.information_name, "新名字");
        click(info, R.id.information_sexRl);
        // Picks 女 in the sex dialog, which the server stores as sex 2, as the final assertion
        // shows.
        clickText(dialog(), "女");
        click(info, R.id.information_birthRl);
        // Runs the pending fragment transaction now, so the date-picker DialogFragment exists and
        // has a view before it is looked up by its tag.
        info.getSupportFragmentManager().executePendingTransactions();
        clickText(((DialogFragment) info.getSupportFragmentManager().findFragmentByTag("year_month_day")).getView(), "确定");
        type(info, R.id.information_autograph, "新签名");
        done(info, R.id.information_title);
        awaitToast("修改成功");
        UserInfoDto me = me();
        // Compares all four fields in one string, so a failure shows every field side by side; the
        // birthday is whatever date the picker showed when it was confirmed.
        assertEquals("新名字|2|新签名|" + text(info, R.id.information_birth),
                me.getNickName() + "|" + me.getSex() + "|" + me.getSignature() + "|" + me.getBirthDay());
        assertTrue(info.isFinishing());
    }

    @Test
    public void verifiesTheRealName() throws Exception {
        MainActivity main = loggedIn("13700060014");
        click(main, R.id.my_setting);
        InformationActivity info = AppDriver.next(main, InformationActivity.class);
        click(info, R.id.information_authenticationRl);
        // The ID screen is opened for a result, so the test starts it itself and returns the
        // result afterwards.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(info).getNextStartedActivityForResult();
        IdCardActivity idCard = AppDriver.start(IdCardActivity.class, request.intent);
        type(idCard, R.id.authentication_name, "李四");
        type(idCard, R.id.authentication_idcard, "430102199501016011");
        click(idCard, R.id.authentication_complete);
        AppDriver.await(idCard::isFinishing);
        // Returning the result is what makes the information screen show the ID number and mark
        // the user as verified.
        Shadows.shadowOf(info).receiveResult(request.intent, Activity.RESULT_OK, Shadows.shadowOf(idCard).getResultIntent());
        assertEquals("430102199501016011", text(info, R.id.information_authentication));
        assertTrue(info.isCert());
        assertEquals("李四", me().getRealName());
    }

    @Test
    public void logsOut() throws Exception {
        MainActivity main = loggedIn("13700060015");
        click(main, R.id.my_setting);
        InformationActivity info = AppDriver.next(main, InformationActivity.class);
        click(info, R.id.information_exit);
        clickText(dialog(), "确定");
        awaitToast("退出登录成功!");
        assertEquals("", Constants.user_session);
        // Logging out sends the user to a new MainActivity, whose My tab must show the logged-out
        // name.
        MainActivity again = AppDriver.next(info, MainActivity.class);
        click(again, R.id.main_my);
        assertEquals("未登录", text(again, R.id.my_name));
    }

    @Test
    public void changesTheBoundPhone() throws Exception {
        MainActivity main = loggedIn("13700060016");
        click(main, R.id.my_phone);
        MyPhoneActivty phone = AppDriver.next(main, MyPhoneActivty.class);
        type(phone, R.id.myPhone_phone, "13700060017");
        click(phone, R.id.myPhone_getCode);
        awaitToast("验证码已发送，请注意查收");
        type(phone, R.id.myPhone_code, AppDriver.server().lastCaptcha("13700060017"));
        done(phone, R.id.myPhone_title);
        awaitToast("换绑手机成功!");
        // The server's record now holds the new number.
        assertEquals("13700060017", me().getPhone());
    }

    @Test
    public void clearsTheCache() throws Exception {
        MainActivity main = AppDriver.boot();
        // Writes a 1 << 20 = 1048576-byte file into the cache directory, so the size shown is no
        // longer 0MB.
        Files.write(new File(main.getCacheDir(), "old").toPath(), new byte[1 << 20]);
        click(main, R.id.main_my);
        assertNotEquals("0MB", text(main, R.id.my_cleanerSize));
        click(main, R.id.my_cleaner);
        clickText(dialog(), "确定");
        assertEquals("缓存已清理", AppDriver.lastToast());
        assertEquals("0MB", text(main, R.id.my_cleanerSize));
        // Beyond what the label says, the cache directory must really be empty.
        assertEquals(0, main.getCacheDir().list().length);
    }

    @Test
    public void sharesTheRedPacketLink() throws Exception {
        MainActivity main = my(null);
        click(main, R.id.my_shareRed);
        AppDriver.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Taps the first share target in the list dialog.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        awaitToast("分享成功");
    }

    @Test
    public void callsOrChatsWithCustomerService() throws Exception {
        MainActivity main = my(null);
        click(main, R.id.my_service);
        CustomerServiceActivity service = AppDriver.next(main, CustomerServiceActivity.class);
        click(service, R.id.customer_servicePhone);
        AppDriver.await(() -> AppDriver.texts(dialog()).contains("确定拨打客服电话400-800-1234吗?"));
        clickText(dialog(), "确定");
        Intent dial = Shadows.shadowOf(service).getNextStartedActivity();
        // Action and data are joined in one string, so the expected value reads
        // "android.intent.action.DIAL tel:400-800-1234".
        assertEquals(Intent.ACTION_DIAL + " tel:400-800-1234", dial.getAction() + " " + dial.getData());
        click(service, R.id.customer_serviceOnline);
        WebViewActivity web = AppDriver.next(service, WebViewActivity.class);
        assertEquals("在线客服", text(web, R.id.title_name));
        // Only checks that the loaded URL contains yunque360; the rest of the URL is not asserted.
        assertTrue(Shadows.shadowOf((WebView) web.findViewById(R.id.titleWeb_web)).getLastLoadedUrl().contains("yunque360"));
    }

    @Test
    public void aboutShowsTheVersionAndOffersAnUpdate() throws Exception {
        // Opening the login screen and settling first lets any startup requests finish, and the
        // null toast shows that none of them produced a message.
        Account.openLogin();
        AppDriver.settle();
        assertNull(AppDriver.lastToast());
        MainActivity main = my(null);
        click(main, R.id.my_about);
        AboutActivity about = AppDriver.next(main, AboutActivity.class);
        // The version label comes from the installed package's version.
        assertEquals("V1.0", text(about, R.id.about_v));
        click(about, R.id.about_checkUpdate);
        awaitToast("当前已经是最新版本");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        PackageManager pm = about.getPackageManager();
        PackageInfo installed = pm.getPackageInfo(about.getPackageName(), 0);
        // Re-installs the package with versionCode 0, so the version the server reports is newer
        // and the update dialog appears.
        installed.versionCode = 0;
        Shadows.shadowOf(pm).installPackage(installed);
        click(about, R.id.about_checkUpdate);
        AppDriver.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(AppDriver.texts(dialog()).contains("1.0.0版本更新"));
    }

    @Test
    public void checksWhatTheMyScreensAreGiven() throws Exception {
        MainActivity out = my(null);
        assertEquals("未登录", text(out, R.id.my_name));
        pull(out);
        // Refreshing while logged out does not reach the server; it only asks the user to log in.
        assertEquals("请先登录", AppDriver.lastToast());
        click(out, R.id.my_setting);
        // Logged out, the settings entry opens the login screen instead of the information screen;
        // next asserts that.
        AppDriver.next(out, LoginActivity.class);

        MainActivity main = loggedIn("13700060018");
        click(main, R.id.my_phone);
        MyPhoneActivty phone = AppDriver.next(main, MyPhoneActivty.class);
        done(phone, R.id.myPhone_title);
        // Both the done button and the get-code button check for an empty number first, with the
        // same toast.
        assertEquals("请输入手机号码", AppDriver.lastToast());
        click(phone, R.id.myPhone_getCode);
        assertEquals("请输入手机号码", AppDriver.lastToast());
        type(phone, R.id.myPhone_phone, "13700060018");
        done(phone, R.id.myPhone_title);
        assertEquals("请输入正确验证码", AppDriver.lastToast());
        click(phone, R.id.myPhone_getCode);
        // The number typed is the one already bound to this account, which the server rejects.
        awaitToast("新手机号与当前手机号相同");

        // Started directly, without a result request, just to check the ID screen's own
        // validation.
        IdCardActivity idCard = AppDriver.start(IdCardActivity.class, new Intent(main, IdCardActivity.class));
        click(idCard, R.id.authentication_complete);
        assertEquals("姓名不能为空", AppDriver.lastToast());
        type(idCard, R.id.authentication_name, "王五");
        // Ten digits are too few for an ID number.
        type(idCard, R.id.authentication_idcard, "4301021995");
        click(idCard, R.id.authentication_complete);
        assertEquals("请输入正确的身份证号", AppDriver.lastToast());
        type(idCard, R.id.authentication_idcard, "430102199001011234");
        click(idCard, R.id.authentication_complete);
        // The server refuses this ID number because another account has already verified with it.
        awaitToast("该身份证号已被其他账号认证");
        // A refused verification leaves the screen open.
        assertEquals(false, idCard.isFinishing());
    }
}
