/*
 * Test helpers for the party flows. user() logs a phone in against AppDriver's server and the
 * Hyphenate chat client, registering it on first use, and stores the session in
 * Constants.user_session, which api() attaches to every request. Other helpers build on api() to
 * create and join parties, and on Robolectric to open screens, tap views by their text, and wait
 * for toasts or screen text. All of them rely on global state (the session, Hawk values, the chat
 * login), so the last user() call decides who acts.
 */
package com.jalromex.xjpai.partylife;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.message.ChatActivity;
import com.jalromex.xjpai.activity.message.GroupDetailsActivity;
import com.jalromex.xjpai.constants.Constants;
import com.jalromex.xjpai.easemob.EaseMobHelper;
import com.jalromex.xjpai.dialog.PayPopupDialog;
import com.jalromex.xjpai.model.party.PartyDetail;
import com.jalromex.xjpai.utils.hawk.Hawk;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * What the party tests share: users of their own at the stand-in server, logged in as the login
 * screen would leave them; calls made as the current user; taps and waits.
 */
class PartyLife {
    /** Tomorrow at the hour, as the server reads times. */
    static final String TOMORROW = new SimpleDateFormat("yyyy-MM-dd ").format(new Date(System.currentTimeMillis() + 86400000L));

    /** Registers the user if new and logs in (server, chat); returns what the login answered. */
    static JsonObject user(String phone) throws Exception {
        // Reset before logging in, so the login call does not carry the previous user's session.
        Constants.user_session = "";
        JsonObject u;
        // api() throws AssertionError for any error answer. A failed login is taken to mean an
        // unknown phone, which is then registered with the captcha the server last issued for it
        // and logged in again.
        try {
            u = api("login", Map.of("phone", phone, "password", "abc123")).getAsJsonObject();
        } catch (AssertionError unknown) {
            api("sendCaptcha", Map.of("phone", phone, "type", "1"));
            api("register", Map.of("phone", phone, "password", "abc123", "captcha", AppDriver.server().lastCaptcha(phone)));
            u = api("login", Map.of("phone", phone, "password", "abc123")).getAsJsonObject();
        }
        // From here on, every api() call carries this session.
        Constants.user_session = u.get("sessionId").getAsString();
        Hawk.put("nickname", u.get("nickName").getAsString());
        Hawk.put("phone", phone);
        String account = u.get("huanAcc").getAsString();
        // The chat client is logged out first so that the new account replaces any earlier test
        // user. Login completes asynchronously, hence the wait on getCurrentUser.
        EMClient.getInstance().logout(true, null);
        EMClient.getInstance().login(account, u.get("huanPass").getAsString(), null);
        AppDriver.await(() -> account.equals(EMClient.getInstance().getCurrentUser()));
        EaseMobHelper.getInstance().setCurrentUserName(account);
        return u;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new HashMap<>();
        // Arguments alternate key and value, and keys must be strings. An odd count throws
        // ArrayIndexOutOfBoundsException, and a repeated key keeps the later value. The HashMap
        // stays mutable, unlike Map.of.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** A call to the server as the current user; fails on an error answer. */
    static JsonElement api(String busiCode, Map<String, ?> params) throws Exception {
        // Request shape: api("partyDetail", {groupId}) posts
        // {"busiCode":"partyDetail","body":{"groupId":…,"sessionId":…}}.
        JsonObject body = new Gson().toJsonTree(params).getAsJsonObject();
        body.addProperty("sessionId", Constants.user_session);
        JsonObject env = new JsonObject();
        env.addProperty("busiCode", busiCode);
        env.add("body", body);
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server().url() + "api").openConnection();
        // Writing a body makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        c.getOutputStream().write(env.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject reply = new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // Any code other than 0 is an error. Its desc goes into the AssertionError that user()
        // relies on to detect unknown phones.
        if (reply.get("code").getAsInt() != 0) {
            throw new AssertionError(busiCode + ": " + reply.get("desc").getAsString());
        }
        return reply.get("body");
    }

    /** A party of the current user's (a chat group); returns its group id. */
    static String party(String title) throws Exception {
        // The cover points at an image under the server's static path. The answer is the chat
        // group id used by every other helper.
        return api("createParty", Map.of("title", title, "cover", AppDriver.server().url().replace("api/", "static/p.png"),
                "tag", "1", "tripMode", "1", "description", "一起玩", "address", "长沙", "cityCode", "430100")).getAsString();
    }

    static PartyDetail detail(String groupId) throws Exception {
        return new Gson().fromJson(api("partyDetail", Map.of("groupId", groupId)), PartyDetail.class);
    }

    /** The current user joins the party. */
    static void join(String groupId) throws Exception {
        // Applying needs the party's own id, not the group id, so the detail is fetched first.
        api("sendApply", Map.of("partyId", detail(groupId).getId()));
    }

    /** The party's chat (as its card's chat button opens it), then the group's details from its title bar. */
    static GroupDetailsActivity groupDetails(String groupId) {
        // chatType 2 opens the group chat whose userId is the group id.
        ChatActivity chat = AppDriver.start(ChatActivity.class, new Intent().putExtra("chatType", 2).putExtra("userId", groupId));
        ((View) ((EaseTitleBar) chat.findViewById(R.id.title_bar)).getRightText().getParent()).performClick();
        return AppDriver.next(chat, GroupDetailsActivity.class);
    }

    /** Taps the group details' row once it shows; the screen the row opens. */
    static <T extends Activity> T open(GroupDetailsActivity details, int row, Class<T> screen) {
        // Rows show only after the details load, so tapping earlier would hit a hidden view.
        AppDriver.await(() -> details.findViewById(row).isShown());
        click(details, row);
        return AppDriver.next(details, screen);
    }

    /** Taps the view under root that shows the text. */
    static boolean tap(View root, String text) {
        // Depth-first search: the first TextView (buttons included) whose text matches exactly is
        // clicked, and its performClick result is returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppDriver.await(() -> true);
    }

    /** Lets half a second pass, so that the next tap on a throttled button counts. */
    static void later() {
        // 600 ms of main-looper time pass, so delayed posts run and a time-based throttle sees the
        // gap.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Waits for the toast, or fails showing the last one. */
    static void toast(String text) {
        try {
            AppDriver.await(() -> text.equals(AppDriver.lastToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + AppDriver.lastToast() + "\" instead of \"" + text + "\"");
        }
    }

    /** Waits until the screen shows the text, or fails showing what it shows. */
    static void see(Activity activity, String text) {
        try {
            AppDriver.await(() -> {
                // Each poll advances the main looper by 20 ms, letting delayed UI work run between
                // checks.
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return texts(activity).contains(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in:\n" + texts(activity));
        }
    }

    static PayPopupDialog payDialog() {
        // Waits until the newest dialog is the pay popup, then returns that same dialog.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof PayPopupDialog);
        return (PayPopupDialog) ShadowDialog.getLatestDialog();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String texts(Activity activity) {
        return AppDriver.texts(activity.getWindow().getDecorView());
    }
}
