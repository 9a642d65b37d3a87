/*
 * Helpers shared by the car and order tests create users and orders by posting JSON envelopes to
 * Constants.baseUrl + "api". They store the login where the app reads it, and they tap, search and
 * wait on views by driving Robolectric's main looper. login must run first, because it fills the
 * static session and userId that the order builders and the tests' own calls use. A later login
 * replaces both.
 */
package com.jalromex.xjpai.carorders;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.constants.Constants;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.jalromex.xjpai.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Shared steps of the car rental and order tests: accounts and orders made through the backend
 * stand-in's API, and the taps that several tests repeat.
 */
class CarOrdersSupport {
    /**
     * These hold the session and user id of the most recent login, and each login overwrites them.
     */
    static String session;
    static String userId;

    /** A new verified user, logged in as the app stores a login. */
    static String login() {
        // The last eight digits come from the clock in microseconds. For example, 123456789012 µs
        // gives 56789012 and the phone "13756789012", so users made one after another differ.
        String phone = String.format("137%08d", System.nanoTime() / 1000 % 100_000_000L);
        call(null, "sendCaptcha", "phone", phone, "type", "1");
        // register needs the captcha the server recorded for this phone, so sendCaptcha has to
        // come first.
        call(null, "register", "phone", phone, "password", "123456", "captcha", AppDriver.server().lastCaptcha(phone));
        JsonObject me = call(null, "login", "phone", phone, "password", "123456").getAsJsonObject();
        session = me.get("sessionId").getAsString();
        userId = me.get("id").getAsString();
        // The ID number reuses the phone's last six digits, so "13756789012" gives
        // "430102199001789012" (18 characters).
        call(session, "updateUserInfo", "realName", "赵六", "idCard", "430102199001" + phone.substring(5));
        // The session goes both into the constant and into Hawk, so screens reading either one see
        // this user. Certification "1" lets order screens pass the real-name check.
        Constants.user_session = session;
        Hawk.put("user_session", session);
        Hawk.put("certification", "1");
        Hawk.put("realName", "赵六");
        Hawk.put("phone", phone);
        return phone;
    }

    /** One backend call (as the user with this session), returning its body; a refused call fails the test. */
    static JsonElement call(String sessionId, String busiCode, Object... params) {
        JsonObject body = new JsonObject();
        if (sessionId != null) body.addProperty("sessionId", sessionId);
        // params alternate key and value, and each value goes through Gson, so 168 stays a JSON
        // number while "7" stays a string. An odd count reads past the end of the array.
        for (int i = 0; i < params.length; i += 2) body.add((String) params[i], new Gson().toJsonTree(params[i + 1]));
        JsonObject envelope = new JsonObject();
        envelope.addProperty("busiCode", busiCode);
        envelope.add("body", body);
        try {
            // setDoOutput with a written body makes this a POST, and getInputStream sends it and
            // waits for the reply.
            HttpURLConnection c = (HttpURLConnection) new URL(Constants.baseUrl + "api").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(envelope.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject reply = new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Any code other than 0 fails the calling test with the server's desc, and I/O errors
            // fail it the same way.
            if (reply.get("code").getAsInt() != 0) throw new AssertionError(busiCode + ": " + reply.get("desc"));
            return reply.get("body");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A package order (K2, one adult, starting in the given number of days) of the logged-in user. */
    static String packageOrder(int days) {
        // days is widened to long before multiplying, so 0 gives today's date and 1 tomorrow's
        // without int overflow.
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + days * 86_400_000L);
        return call(session, "packageOrderCreate", "packageId", "K2", "customers", "赵六,430102199001011234",
                "startTime", day, "orderTotal", 168, "buyNum", 1, "childrenPrice", 0, "childrenNum", 0).getAsString();
    }

    /** A guide order (G2, a year ahead): a party's guide collection and the user's share of it. */
    static String guideOrder() {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long start = System.currentTimeMillis() + 365L * 86_400_000L;
        // The guide collection needs the party's groupId, and the user's share needs the
        // collection's number, so the three calls must run in this order.
        String groupId = call(session, "createParty", "cover", "c.png", "title", "导游派", "tag", "3", "tripMode", "1",
                "description", "一起去", "cityCode", "430100").getAsString();
        String collection = call(session, "partyGuideOrderCreate", "groupId", groupId, "address", "长沙南站", "endAddr", "岳麓山",
                "guideId", "G2", "guideNum", 1, "startTime", f.format(start), "endTime", f.format(start + 3_600_000L),
                "orderTotal", 200.0).getAsString();
        return call(session, "userPartyGuideOrderCreate", "partyGuideOrderNo", collection).getAsString();
    }

    /** A 7-seat car order of the logged-in user, a year ahead. */
    static String carOrder() {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long start = System.currentTimeMillis() + 365L * 86_400_000L;
        return call(session, "busOrderCreate", "cityId", "2054", "startAddr", "长沙火车站-车站北路", "startLat", "28.1956",
                "startLng", "113.0129", "desCityId", "2054", "endAddr", "橘子洲-橘子洲头", "endLat", "28.1746", "endLng", "112.9633",
                "mileage", "10.0", "startTime", f.format(start), "endTime", f.format(start + 3_600_000L), "seat", "7", "dayNum", "1",
                "depositTotal", "320.00", "contact", "赵六", "mobile", Hawk.get("phone"), "userCouponId", "").getAsString();
    }

    /** Taps a view a second after the last tap (so that ButtonUtils takes it for a new tap). */
    static void click(View view) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        // This runs the work the click posted, so the caller sees its effects right away.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    static View find(View root, String text) {
        // contentEquals compares against the CharSequence itself, so styled text matches too. The
        // search is depth-first in child order and returns the first match, or null when nothing
        // matches.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits (letting the screen lay out) until a view under root shows the text. */
    static View awaitText(View root, String text) {
        // A lambda cannot assign a local variable, so a one-element array carries the match out of
        // it.
        View[] found = new View[1];
        AppDriver.await(() -> {
            // Each poll advances the main looper by 100 ms, so layout and posted work move on
            // between checks.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (found[0] = find(root, text)) != null;
        });
        return found[0];
    }

    /** Confirms the open time picker, moved the given number of years on. */
    static void pickTime(Fragment fragment, int years) {
        // The picker is the DialogFragment tagged "all". The year NumberPicker is the first child
        // of its root's second child, so this lookup depends on that layout.
        ViewGroup root = (ViewGroup) ((DialogFragment) fragment.getFragmentManager().findFragmentByTag("all")).getView();
        NumberPicker year = (NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        // With years set to 0 the year stays as the picker opened it.
        year.setValue(year.getValue() + years);
        click(find(root, "确定"));
    }

    /** Pays in the open pay dialog with WeChat (the stand-in answers paid), the backend having seen the payment. */
    static void payWithWechat(Activity host, String orderNo) {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm makes the package manager report WeChat as
        // installed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        WXAPIFactory.answerPaidForTest(true);
        Dialog pay = ShadowDialog.getLatestDialog();
        click(pay.findViewById(R.id.tv_weichatpay));
        click(pay.findViewById(R.id.payDialog_pay));
        // This waits until the pay flow has started an activity from the host.
        AppDriver.await(() -> Shadows.shadowOf(host).peekNextStartedActivity() != null);
        // The order is marked paid on the server before WXPayEntryActivity opens, so that screen
        // finds it paid.
        AppDriver.server().markPaid(orderNo);
        AppDriver.next(host, WXPayEntryActivity.class);
        // The paid answer is cleared so later code sees the default again.
        WXAPIFactory.answerPaidForTest(false);
    }
}
