/*
 * Entry points for the My tab's tests: users are made on the server by plain backend calls, logged
 * in through the app's login screen, and the My tab's entries are then tapped. call is the single
 * way to reach the backend; register and inviterWithSale chain it. login leaves the same
 * MainActivity logged in, and open taps an entry on it and returns the screen it starts. idle,
 * rows and titleRight are small UI steps for lists and title bars.
 */
package com.jalromex.xjpai.mymoney;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.activity.login.LoginActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;

import org.robolectric.Shadows;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The My tab's tests start here: users made on the server by plain calls, login through the app's
 * login screen, and the My tab's entries.
 */
final class MyTab {
    /**
     * register, inviterWithSale and login all use this password.
     */
    static final String PASSWORD = "123456";

    /** Registers phone (invited by promoteCode, or none) and returns its session. */
    static String register(String phone, String promoteCode) throws Exception {
        // register must follow sendCaptcha for the same phone, because the captcha is read back
        // from the server.
        call(null, "sendCaptcha", "phone", phone, "type", "1");
        call(null, "register", "phone", phone, "password", PASSWORD, "type", "1", "promoteCode", promoteCode,
                "captcha", AppDriver.server().lastCaptcha(phone));
        return call(null, "login", "phone", phone, "password", PASSWORD).getAsJsonObject().get("sessionId").getAsString();
    }

    /** An inviter whose invitee bought package K2 (168.00): the inviter's wallet holds 16.80. */
    static String inviterWithSale(String inviter, String invitee) throws Exception {
        String code = call(register(inviter, ""), "getUserInfo").getAsJsonObject().get("promoteCode").getAsString();
        String s = register(invitee, code);
        // The id card is a fixed prefix plus the invitee's phone from index 7 on; "17707070001"
        // gives "0001", so the id card is "430102199001010001".
        String idCard = "43010219900101" + invitee.substring(7);
        call(s, "updateUserInfo", "realName", "李四", "idCard", idCard);
        String orderNo = call(s, "packageOrderCreate", "packageId", "K2", "buyNum", "1", "childrenNum", "0",
                "childrenPrice", "0", "orderTotal", "168", "startTime", "2030-01-01",
                "customers", "李四," + idCard).getAsString();
        // The server is told the order is paid, so the sale counts for the inviter.
        AppDriver.server().markPaid(orderNo);
        // The inviter logs in again, and this fresh session is what gets returned.
        return call(null, "login", "phone", inviter, "password", PASSWORD).getAsJsonObject().get("sessionId").getAsString();
    }

    /** One backend call as the app makes it; returns the reply's body, failing on an error code. */
    static JsonElement call(String session, String busiCode, String... params) throws Exception {
        // The sessionId is left out when session is null.
        JsonObject body = new JsonObject();
        if (session != null) body.addProperty("sessionId", session);
        // params are read as key and value pairs, and every value is sent as a string; an odd
        // count throws on the last key.
        for (int i = 0; i < params.length; i += 2) body.addProperty(params[i], params[i + 1]);
        JsonObject env = new JsonObject();
        env.addProperty("busiCode", busiCode);
        env.add("body", body);
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server().url() + "api").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(env.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject reply = new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // A nonzero code fails with the busiCode and the server's desc.
        if (reply.get("code").getAsInt() != 0) throw new AssertionError(busiCode + ": " + reply.get("desc"));
        return reply.get("body");
    }

    /** Boots the app, opens the My tab and logs in there (a gated entry leads to the login screen). */
    static MainActivity login(String phone) throws Exception {
        MainActivity main = AppDriver.boot();
        main.findViewById(R.id.main_my).performClick();
        idle();
        // A gated entry is tapped while logged out, so that the login screen opens.
        main.findViewById(R.id.my_collect).performClick();
        final LoginActivity login = AppDriver.next(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_account)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
        login.findViewById(R.id.login_login).performClick();
        AppDriver.await(() -> login.isFinishing());
        // The queue of screens that main started is cleared, so that a later open finds only the
        // screen its own tap starts.
        Shadows.shadowOf(main).clearNextStartedActivities();
        // The same MainActivity is returned, now logged in.
        return main;
    }

    /** Taps a My tab entry and returns the screen it opened. */
    static <T extends Activity> T open(MainActivity main, int entry, Class<T> screen) {
        main.findViewById(entry).performClick();
        return AppDriver.next(main, screen);
    }

    /** Runs the main looper a little on, so that changed lists get laid out. */
    static void idle() {
        // Runs the main looper on by 100 milliseconds.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static int rows(Activity a, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(list)).getAdapter();
        // A list with no adapter yet counts as 0 rows.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Taps the right-hand text or image of a screen's title bar. */
    static void titleRight(Activity a, int bar) {
        ((View) ((EaseTitleBar) a.findViewById(bar)).getRightText().getParent()).performClick();
    }

    /**
     * There are only static helpers, so no instances are made.
     */
    private MyTab() {
    }
}
