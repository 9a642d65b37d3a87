/*
 * Account steps shared by the login and My-tab tests. register uses the app's own Retrofit API to
 * request a captcha, reads that captcha back from the stub server and registers with the shared
 * password. openLogin and login go through the UI from the logged-out Message tab. me reads the
 * server's copy of the user for assertions. The remaining helpers type, tap and wait without
 * simulating individual key presses.
 */
package com.jalromex.xjpai.account;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.activity.login.LoginActivity;
import com.jalromex.xjpai.api.AuthApi;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.http.ParamDto;
import com.jalromex.xjpai.model.auth.UserInfoDto;

import java.util.Arrays;

/**
 * Steps the account tests share: a user registered at the stand-in server, and a login through
 * the login screen that the logged-out Message tab opens.
 */
class Account {
    /**
     * Every user that register creates gets this password, so login only needs the phone number.
     */
    static final String PASSWORD = "abc123";

    static void register(String phone) throws Exception {
        AuthApi api = Http.http.createApi(AuthApi.class);
        // The reply to the captcha request is not checked; the server is expected to have recorded
        // a code, which lastCaptcha reads back on the next line.
        api.sendRequest(JsonCreatUtils.getInstance().jsonParamTwo("sendCaptcha", "phone", phone, "type", "1")).execute();
        // Fails the test unless the server answers the registration with an ok body. Because the
        // server lasts for the whole run, each phone number can be registered only once per JVM.
        assertTrue(api.returnUserInfo(JsonCreatUtils.getInstance().jsonParamMap("register", Arrays.asList(
                new ParamDto("phone", phone), new ParamDto("password", PASSWORD), new ParamDto("type", "1"),
                new ParamDto("captcha", AppDriver.server().lastCaptcha(phone))))).execute().body().isOk());
    }

    static LoginActivity openLogin() throws Exception {
        MainActivity main = AppDriver.boot();
        // When nobody is logged in, tapping the Message tab starts LoginActivity, which next then
        // expects.
        main.main_messageRental.performClick();
        return AppDriver.next(main, LoginActivity.class);
    }

    /** Logs in on the login screen and returns the main screen it then opens. */
    static MainActivity login(String phone) throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.login_account, phone);
        type(login, R.id.login_password, PASSWORD);
        login.findViewById(R.id.login_login).performClick();
        // The login screen finishes itself after a successful login, and only after that has it
        // started MainActivity for next to follow.
        AppDriver.await(login::isFinishing);
        return AppDriver.next(login, MainActivity.class);
    }

    /** The logged-in user as the server now has it. */
    static UserInfoDto me() throws Exception {
        // Goes through the same Http client as the app, so it answers for whichever session the
        // app currently holds.
        return Http.http.createApi(AuthApi.class)
                .returnUserInfo(JsonCreatUtils.getInstance().jsonSingle("getUserInfo")).execute().body().body;
    }

    /** Taps the view under root that shows the text. */
    static boolean clickText(View root, String text) {
        // Only an exact match on the full text counts. The first match in depth-first order is
        // tapped, even if that view is hidden.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            // One idle pass so that the tap's click handler and anything it posts have run before
            // the caller checks the result.
            AppDriver.await(() -> true);
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the view, then lets the main looper run (ButterKnife takes one tap per loop). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Without this pass, a second tap in the same loop would be dropped, as the comment above
        // notes.
        AppDriver.await(() -> true);
    }

    static void awaitToast(String text) {
        // Polls for up to ten seconds, so it also works for toasts shown only once a server reply
        // has arrived.
        AppDriver.await(() -> text.equals(AppDriver.lastToast()));
    }
}
