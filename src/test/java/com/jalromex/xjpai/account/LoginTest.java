/*
 * Login-screen tests against the stub server. Each test uses its own phone number because
 * registrations on the shared server last for the whole run. They cover password login, SMS
 * registration, WeChat login that first binds a phone, password reset, the user agreement page and
 * the input checks on each screen. Checks made locally show their toast within the tap's own
 * looper pass; those that need a server reply use awaitToast or await.
 */
package com.jalromex.xjpai.account;

import static com.jalromex.xjpai.account.Account.PASSWORD;
import static com.jalromex.xjpai.account.Account.awaitToast;
import static com.jalromex.xjpai.account.Account.click;
import static com.jalromex.xjpai.account.Account.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.activity.login.ForgetPasswordActivity;
import com.jalromex.xjpai.activity.login.LoginActivity;
import com.jalromex.xjpai.activity.login.SetPasswordActivity;
import com.jalromex.xjpai.activity.login.UserAgreementActivity;
import com.jalromex.xjpai.activity.my.MyPhoneActivty;
import com.jalromex.xjpai.constants.Constants;
import com.jalromex.xjpai.utils.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        Account.register("13700060001");
        MainActivity main = Account.login("13700060001");
        assertEquals("登录成功", AppDriver.lastToast());
        // A non-empty session and the phone saved in Hawk show that login stored its results
        // locally, not just that the server accepted it.
        assertFalse(Constants.user_session.isEmpty());
        assertEquals("13700060001", Hawk.get("phone", ""));
        // After login the Message tab no longer opens the login screen, so it is no longer
        // clickable.
        assertFalse(main.main_messageRental.isClickable());
    }

    @Test
    public void registersWithSmsCodeThenLogsIn() throws Exception {
        LoginActivity login = Account.openLogin();
        // Registration happens on the same LoginActivity; this tap switches it to registration
        // mode, which shows the code field and the get-code button.
        click(login, R.id.login_registerTitle);
        type(login, R.id.login_account, "13700060002");
        click(login, R.id.myPhone_getCode);
        awaitToast("验证码已发送，请注意查收");
        // Reads the code the server issued for this number, so the test never has to guess it.
        type(login, R.id.myPhone_code, AppDriver.server().lastCaptcha("13700060002"));
        type(login, R.id.login_password, PASSWORD);
        click(login, R.id.login_login);
        // A successful registration logs the user straight in, so the screen finishes just as it
        // does after a password login.
        AppDriver.await(login::isFinishing);
        assertEquals("登录成功", AppDriver.lastToast());
        assertEquals("13700060002", Hawk.get("phone", ""));
    }

    @Test
    public void wechatLoginBindsAPhoneFirst() throws Exception {
        // These properties set the WeChat identity the app receives for this test only;
        // TestBaseApplication.onCreate removes them before the next test.
        System.setProperty("xjpai.share.Wechat.userId", "wx-account-60003");
        System.setProperty("xjpai.share.Wechat.userName", "微信用户");
        System.setProperty("xjpai.share.Wechat.userGender", "m");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registers a package named com.tencent.mm with the package manager, so that the app
        // treats WeChat as installed and does not stop at that check.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        LoginActivity login = Account.openLogin();
        click(login, R.id.tv_wechat);
        // Waits until the app has asked for a result with request code 10000, which is the
        // phone-binding step.
        AppDriver.await(() -> Shadows.shadowOf(login).peekNextStartedActivityForResult().requestCode == 10000);
        // Takes the same request that was peeked above, so its intent can be used both to start
        // the bind screen and to return the result.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(login).getNextStartedActivityForResult();
        // Robolectric does not start the requested activity itself, so the test starts it with the
        // intent the login screen sent.
        MyPhoneActivty bind = AppDriver.start(MyPhoneActivty.class, request.intent);
        assertEquals("绑定手机号", ((EaseTitleBar) bind.findViewById(R.id.myPhone_title)).getTitle());
        type(bind, R.id.myPhone_phone, "13700060003");
        click(bind, R.id.myPhone_getCode);
        awaitToast("验证码已发送，请注意查收");
        type(bind, R.id.myPhone_code, AppDriver.server().lastCaptcha("13700060003"));
        ((View) ((EaseTitleBar) bind.findViewById(R.id.myPhone_title)).getRightText().getParent()).performClick();
        AppDriver.await(bind::isFinishing);
        // Hands the bind screen's result back to the login screen as Android would, and that
        // result completes the WeChat login.
        Shadows.shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, Shadows.shadowOf(bind).getResultIntent());
        AppDriver.await(login::isFinishing);
        assertEquals("登录成功", AppDriver.lastToast());
        assertEquals("13700060003", Hawk.get("phone", ""));
        // The nickname comes from the WeChat property set at the start of this test, which shows
        // the WeChat profile was carried through binding.
        assertEquals("微信用户", Hawk.get("nickname", ""));
    }

    @Test
    public void resetsAForgottenPassword() throws Exception {
        Account.register("13700060004");
        LoginActivity login = Account.openLogin();
        click(login, R.id.login_forgetPasswordTitle);
        ForgetPasswordActivity forget = AppDriver.next(login, ForgetPasswordActivity.class);
        type(forget, R.id.login_account, "13700060004");
        click(forget, R.id.myPhone_getCode);
        awaitToast("验证码已发送，请注意查收");
        type(forget, R.id.myPhone_code, AppDriver.server().lastCaptcha("13700060004"));
        click(forget, R.id.forget_next);
        // The code is checked on the server, so the next screen starts only once the reply has
        // arrived.
        AppDriver.await(() -> Shadows.shadowOf(forget).peekNextStartedActivity() != null);
        SetPasswordActivity set = AppDriver.next(forget, SetPasswordActivity.class);
        type(set, R.id.setPassword_password, "new456");
        type(set, R.id.setPassword_confirmPassword, "new456");
        click(set, R.id.setPassword_confirm);
        awaitToast("重置密码成功，请重新登录");
        // A successful reset sends the user back to a new login screen, where the new password
        // must work.
        LoginActivity again = AppDriver.next(set, LoginActivity.class);
        type(again, R.id.login_account, "13700060004");
        type(again, R.id.login_password, "new456");
        click(again, R.id.login_login);
        AppDriver.await(again::isFinishing);
        assertEquals("登录成功", AppDriver.lastToast());
    }

    @Test
    public void showsTheUserAgreement() throws Exception {
        LoginActivity login = Account.openLogin();
        click(login, R.id.login_tv_user);
        UserAgreementActivity agreement = AppDriver.next(login, UserAgreementActivity.class);
        WebView web = agreement.findViewById(R.id.user_webview);
        // The agreement URL is built from a base that is not the stub server's URL, so it is
        // compared as a fixed string.
        assertEquals("http://api.app.example/usAgreement.html", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void checksTheInputBeforeAsking() throws Exception {
        Account.register("13700060005");
        LoginActivity login = Account.openLogin();
        // A seven-digit number is rejected with the same toast as an empty one, before any request
        // is sent.
        type(login, R.id.login_account, "1370006");
        click(login, R.id.login_login);
        // These checks are local, so the toast is already there after click's single looper pass
        // and a direct assertEquals is enough.
        assertEquals("手机号码不能为空", AppDriver.lastToast());
        type(login, R.id.login_account, "13700060005");
        click(login, R.id.login_login);
        assertEquals("密码不能为空", AppDriver.lastToast());
        type(login, R.id.login_password, "wrong1");
        click(login, R.id.login_login);
        // A wrong password is only detected by the server, so the test waits for the toast and
        // then confirms that no session was stored.
        awaitToast("密码错误");
        assertEquals("", Constants.user_session);

        click(login, R.id.login_registerTitle);
        // The number is cleared after switching to registration mode, so that the get-code tap
        // hits the phone check first.
        type(login, R.id.login_account, "");
        click(login, R.id.myPhone_getCode);
        assertEquals("请输入正确的手机号", AppDriver.lastToast());
        type(login, R.id.myPhone_code, "123");
        click(login, R.id.login_login);
        assertEquals("请输入正确的验证码", AppDriver.lastToast());
        // A six-digit code passes the code check, so the empty number is rejected next, with a
        // different wording from the get-code check.
        type(login, R.id.myPhone_code, "123456");
        click(login, R.id.login_login);
        assertEquals("请输入正确的手机号码", AppDriver.lastToast());
        type(login, R.id.login_account, "13700060005");
        click(login, R.id.myPhone_getCode);
        // The number registered at the start of this test already exists, so the server refuses to
        // send a code for it.
        awaitToast("该手机号已注册");

        click(login, R.id.login_forgetPasswordTitle);
        ForgetPasswordActivity forget = AppDriver.next(login, ForgetPasswordActivity.class);
        click(forget, R.id.forget_next);
        assertEquals("请输入手机号码", AppDriver.lastToast());
        type(forget, R.id.login_account, "13700060005");
        // A five-digit code is too short for the reset screen.
        type(forget, R.id.myPhone_code, "12345");
        click(forget, R.id.forget_next);
        assertEquals("请输入正确验证码", AppDriver.lastToast());
        type(forget, R.id.myPhone_code, "123456");
        click(forget, R.id.forget_next);
        // The number and code now pass the local checks, but no code was ever requested for this
        // number, so the reply tells the user to fetch one first.
        awaitToast("请先获取验证码");

        // Started directly with made-up extras, so that the password rules can be checked without
        // a valid code.
        SetPasswordActivity set = AppDriver.start(SetPasswordActivity.class,
                new Intent(login, SetPasswordActivity.class).putExtra("phone", "13700060005").putExtra("code", "000000"));
        // Five characters fall below the six-character minimum in the toast.
        type(set, R.id.setPassword_password, "12345");
        click(set, R.id.setPassword_confirm);
        assertEquals("请输入6-16位数的密码", AppDriver.lastToast());
        type(set, R.id.setPassword_password, "123456");
        type(set, R.id.setPassword_confirmPassword, "123457");
        click(set, R.id.setPassword_confirm);
        assertEquals("两次输入密码不一致", AppDriver.lastToast());
        type(set, R.id.setPassword_confirmPassword, "123456");
        click(set, R.id.setPassword_confirm);
        // The passwords now agree, so the request goes to the server, which rejects the code
        // because none was issued.
        awaitToast("请先获取验证码");
    }
}
