package com.jalromex.xjpai.message;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.activity.login.LoginActivity;
import com.jalromex.xjpai.api.AuthApi;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.constants.Constants;
import com.jalromex.xjpai.fragment.MessageFragment;
import com.jalromex.xjpai.fragment.message.ContactListFragment;
import com.jalromex.xjpai.fragment.message.ConversationListFragment;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.http.JsonResult;
import com.jalromex.xjpai.model.auth.UserInfoDto;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * What the message tests share: users of their own at the stand-in server, the login screen, the
 * Message tab, calls as a given user, and a second chat device (the chat server's HTTP API).
 */
class Msg {
    static final String PASSWORD = "abc123";

    /** Registers the phone if needed; the login reply (session, chat account). */
    static UserInfoDto user(String phone) throws Exception {
        AuthApi api = Http.http.createApi(AuthApi.class);
        String old = Constants.user_session;
        JsonResult<UserInfoDto> r = api.returnUserInfo(JsonCreatUtils.getInstance().jsonParamTwo("login", "phone", phone, "password", PASSWORD)).execute().body();
        if (r.code != 0) {
            api.sendRequest(JsonCreatUtils.getInstance().jsonParamTwo("sendCaptcha", "phone", phone, "type", "1")).execute();
            call(api.returnUserInfo(JsonCreatUtils.getInstance().jsonParamMap("register", Map.of("phone", phone,
                    "password", PASSWORD, "type", "1", "captcha", AppDriver.server().lastCaptcha(phone)))));
            r = api.returnUserInfo(JsonCreatUtils.getInstance().jsonParamTwo("login", "phone", phone, "password", PASSWORD)).execute().body();
        }
        Constants.user_session = old;
        return r.body;
    }

    static <T> T call(Call<JsonResult<T>> call) throws Exception {
        JsonResult<T> r = call.execute().body();
        assertEquals(r.desc, 0, r.code);
        return r.body;
    }

    /** A backend call made as the given user (null: the one logged in); its reply body when that is a string. */
    static String as(UserInfoDto u, String busiCode, Map<String, ?> params) throws Exception {
        String old = Constants.user_session;
        Constants.user_session = u == null ? old : u.getSessionId();
        try {
            PartyApi api = Http.http.createApi(PartyApi.class);
            RequestBody body = JsonCreatUtils.getInstance().jsonParamMap(busiCode, params);
            return busiCode.startsWith("create") && !busiCode.endsWith("Notice") || busiCode.endsWith("Create")
                    ? call(api.returnString(body)) : String.valueOf(call(api.sendRequest(body)));
        } finally {
            Constants.user_session = old;
        }
    }

    /** A party of the owner (its chat group id), with the others invited into it. */
    static String party(UserInfoDto owner, String title, UserInfoDto... members) throws Exception {
        String groupId = as(owner, "createParty", Map.of("cover", "c.png", "title", title, "tag", "1", "tripMode", "1",
                "description", "一起玩", "cityCode", "430100"));
        for (UserInfoDto m : members) {
            as(owner, "applyGroupInvite", Map.of("groupId", groupId, "huanAcc", m.getHuanAcc()));
        }
        return groupId;
    }

    /** Logs in on the login screen that the logged-out Message tab opens; returns the main screen. */
    static MainActivity login(String phone) throws Exception {
        MainActivity main = AppDriver.boot();
        main.main_messageRental.performClick();
        LoginActivity login = AppDriver.next(main, LoginActivity.class);
        ((TextView) login.findViewById(R.id.login_account)).setText(phone);
        ((TextView) login.findViewById(R.id.login_password)).setText(PASSWORD);
        login.findViewById(R.id.login_login).performClick();
        AppDriver.await(login::isFinishing);
        return AppDriver.next(login, MainActivity.class);
    }

    static MessageFragment tab(MainActivity main) {
        main.findViewById(R.id.main_message).performClick();
        AppDriver.await(() -> true);
        return (MessageFragment) main.getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getName());
    }

    /** The Friends (buddy) or the conversations list of the Message tab, shown. */
    static ListView list(MainActivity main, boolean friends) {
        View root = tab(main).getView();
        root.findViewById(friends ? R.id.message_buddy : R.id.message_message).performClick();
        AppDriver.await(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactListFragment == friends && f.getView() != null && f.getView().findViewById(R.id.list) instanceof ListView
                    && (friends || f instanceof ConversationListFragment)) {
                return f.getView().findViewById(R.id.list);
            }
        }
        throw new AssertionError("no list");
    }

    /** Taps the right-hand action of a title bar. */
    static void right(View titleBar) {
        ((View) ((EaseTitleBar) titleBar).getRightText().getParent()).performClick();
        AppDriver.await(() -> true);
    }

    /** One request to the chat server as the given user's other device. */
    static JsonObject chat(UserInfoDto u, String op, String json) {
        String base = AppDriver.server().url().replace("/api/", "/chat/");
        JsonObject login = post(base + "login", "{\"user\":\"" + u.getHuanAcc() + "\",\"password\":\"" + u.getHuanPass() + "\"}");
        JsonObject body = new JsonParser().parse(json).getAsJsonObject();
        body.add("token", login.get("token"));
        return post(base + op, body.toString());
    }

    static void send(UserInfoDto from, String to, boolean group, String text) {
        chat(from, "send", "{\"msg\":{\"id\":\"m" + System.nanoTime() + "\",\"to\":\"" + to + "\",\"chatType\":\""
                + (group ? "GroupChat" : "Chat") + "\",\"type\":\"TXT\",\"time\":" + System.currentTimeMillis()
                + ",\"attrs\":{},\"body\":{\"text\":\"" + text + "\"}}}");
    }

    static void befriend(UserInfoDto a, UserInfoDto b) {
        chat(a, "addContact", "{\"to\":\"" + b.getHuanAcc() + "\",\"reason\":\"hi\"}");
        chat(b, "acceptInvitation", "{\"from\":\"" + a.getHuanAcc() + "\"}");
    }

    /** Everything in the user's chat inbox, as text. */
    static String inbox(UserInfoDto u) {
        return chat(u, "poll", "{\"since\":0}").toString();
    }

    private static JsonObject post(String url, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps (or long-presses) the view under root that shows the text, once it is shown. */
    static void tap(View root, String text) {
        AppDriver.await(() -> press(root, text, false));
    }

    static boolean press(View root, String text, boolean longPress) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            if (longPress) {
                root.performLongClick();
            } else {
                root.performClick();
            }
            AppDriver.await(() -> true);
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (press(((ViewGroup) root).getChildAt(i), text, longPress)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the row of the list (ListView or RecyclerView) that shows the text. */
    static void row(ViewGroup list, String text) {
        AppDriver.await(() -> find(list, text) != null);
        View child = find(list, text);
        if (list instanceof AdapterView && !child.hasOnClickListeners()) {
            AdapterView<?> a = (AdapterView<?>) list;
            int i = a.getFirstVisiblePosition() + list.indexOfChild(child);
            a.performItemClick(child, i, a.getItemIdAtPosition(i));
        } else {
            child.performClick();
        }
        AppDriver.await(() -> true);
    }

    /** Whether a row of the list shows the text (laid out first). */
    static boolean shows(ViewGroup list, String text) {
        return find(list, text) != null;
    }

    /** Lays the view out at a phone's size. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static View find(ViewGroup list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static String texts(Activity activity) {
        return AppDriver.texts(activity.getWindow().getDecorView());
    }
}
