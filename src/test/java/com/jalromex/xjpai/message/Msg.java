/*
 * Helpers the message tests share: they make users on the server, make backend calls as one of
 * them, act as a user's second chat device through the chat server's HTTP API, and drive the login
 * screen, the Message tab and taps. user chains sendCaptcha, register and login, and returns the
 * login reply as a UserInfoDto, whose session and chat account feed api and chat. Every backend
 * call goes through api, which fails the test on a nonzero code. The UI helpers find views by
 * their shown text, laying lists out by hand first, since Robolectric draws no frames.
 */
package com.jalromex.xjpai.message;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.activity.login.LoginActivity;
import com.jalromex.xjpai.constants.Constants;
import com.jalromex.xjpai.fragment.MessageFragment;
import com.jalromex.xjpai.fragment.message.ContactListFragment;
import com.jalromex.xjpai.fragment.message.ConversationListFragment;
import com.jalromex.xjpai.model.auth.UserInfoDto;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * What the message tests share: their own users at the stand-in server, backend calls as one of them,
 * a second chat device (the chat server's HTTP API), the login screen, the Message tab and taps.
 */
class Msg {
    private static final Gson GSON = new Gson();
    private static final JsonParser PARSER = new JsonParser();

    /** A new user, logged in at the server (session, chat account). */
    static UserInfoDto user(String phone) {
        // register must follow sendCaptcha for the same phone, because the captcha is read back
        // from the server's last one for that phone.
        api(null, "sendCaptcha", Map.of("phone", phone, "type", "1"));
        api(null, "register", Map.of("phone", phone, "password", "abc123", "type", "1", "captcha", AppDriver.server().lastCaptcha(phone)));
        // The login body carries the session and the chat account and password that chat later
        // uses.
        return GSON.fromJson(api(null, "login", Map.of("phone", phone, "password", "abc123")), UserInfoDto.class);
    }

    /** A backend call as the user (null: the one logged in to the app); the reply body. */
    static JsonElement api(UserInfoDto u, String busiCode, Map<String, ?> params) {
        // sessionId is added after the params, so a "sessionId" key in params is overwritten.
        JsonObject env = new JsonObject(), body = GSON.toJsonTree(params).getAsJsonObject();
        // With null, the app's own Constants.user_session is sent, meaning the user logged in to
        // the app.
        body.addProperty("sessionId", u == null ? Constants.user_session : u.getSessionId());
        env.addProperty("busiCode", busiCode);
        env.add("body", body);
        JsonObject r = post(AppDriver.server().url() + "api", env);
        // On failure the message is the whole reply.
        assertEquals(r.toString(), 0, r.get("code").getAsInt());
        return r.get("body");
    }

    /** A new party of the owner with the others invited; its chat group id. */
    static String party(UserInfoDto owner, String title, UserInfoDto... members) {
        // createParty's reply body is the chat group id, as a string.
        String group = api(owner, "createParty", Map.of("cover", "c.png", "title", title, "tag", "1", "tripMode", "1",
                "description", "一起玩", "cityCode", "430100")).getAsString();
        // Members are invited by chat account, one call each; with no members, only the owner is
        // in the party.
        for (UserInfoDto m : members) {
            api(owner, "applyGroupInvite", Map.of("groupId", group, "huanAcc", m.getHuanAcc()));
        }
        return group;
    }

    /** One request to the chat server from the user's other device. */
    static JsonObject chat(UserInfoDto u, String op, String json) {
        // The chat base is the API URL with "/api/" turned into "/chat/".
        String base = AppDriver.server().url().replace("/api/", "/chat/");
        JsonObject body = PARSER.parse(json).getAsJsonObject();
        // Every request logs in again for a fresh token, which is added to the body.
        body.add("token", post(base + "login", PARSER.parse("{user:'" + u.getHuanAcc() + "',password:'"
                + u.getHuanPass() + "'}")).get("token"));
        return post(base + op, body);
    }

    static void send(UserInfoDto from, String to, String text) {
        // nanoTime gives each sent message its own id; time is in milliseconds.
        chat(from, "send", "{msg:{id:'m" + System.nanoTime() + "',to:'" + to + "',chatType:'Chat',type:'TXT',time:"
                + System.currentTimeMillis() + ",body:{text:'" + text + "'}}}");
    }

    static void befriend(UserInfoDto a, UserInfoDto b) {
        // a sends the request and b accepts it, so the friendship exists on both sides.
        chat(a, "addContact", "{to:'" + b.getHuanAcc() + "'}");
        chat(b, "acceptInvitation", "{from:'" + a.getHuanAcc() + "'}");
    }

    /** Everything in the user's chat inbox. */
    static String inbox(UserInfoDto u) {
        // since:0 asks for everything in the inbox, not only what is new.
        return chat(u, "poll", "{since:0}").toString();
    }

    private static JsonObject post(String url, JsonElement json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // setDoOutput(true) makes HttpURLConnection send a POST.
            c.setDoOutput(true);
            c.getOutputStream().write(json.toString().getBytes(StandardCharsets.UTF_8));
            return PARSER.parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            // The IOException, which getInputStream also throws on an error status, is rethrown
            // unchecked so that callers need not declare it.
            throw new IllegalStateException(e);
        }
    }

    /** Logs in on the login screen that the logged-out Message tab opens; the main screen it opens. */
    static MainActivity login(String phone) throws Exception {
        MainActivity main = AppDriver.boot();
        // This entry leads a logged-out user to the login screen.
        main.main_messageRental.performClick();
        LoginActivity login = AppDriver.next(main, LoginActivity.class);
        ((TextView) login.findViewById(R.id.login_account)).setText(phone);
        ((TextView) login.findViewById(R.id.login_password)).setText("abc123");
        login.findViewById(R.id.login_login).performClick();
        AppDriver.await(login::isFinishing);
        // The login screen finishing starts a new MainActivity, which is returned in place of the
        // booted one.
        return AppDriver.next(login, MainActivity.class);
    }

    static View tab(MainActivity main) {
        main.findViewById(R.id.main_message).performClick();
        AppDriver.await(() -> true);
        // The tab's fragment is found by its tag, which is the fragment's class name.
        return main.getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getName()).getView();
    }

    /** The Message tab's friends or conversations list, shown. */
    static ListView list(MainActivity main, boolean friends) {
        tab(main).findViewById(friends ? R.id.message_buddy : R.id.message_message).performClick();
        AppDriver.await(() -> true);
        // The page's fragment is picked by type from the tab's child fragments; if none matches,
        // an AssertionError is thrown.
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getName())
                .getChildFragmentManager().getFragments()) {
            if (friends ? f instanceof ContactListFragment : f instanceof ConversationListFragment) {
                return f.getView().findViewById(R.id.list);
            }
        }
        throw new AssertionError();
    }

    static void right(View titleBar) {
        ((View) ((EaseTitleBar) titleBar).getRightText().getParent()).performClick();
        AppDriver.await(() -> true);
    }

    /** Taps the view under root that shows the text, once it is shown. */
    static void tap(View root, String text) {
        AppDriver.await(() -> press(root, text, false));
    }

    /**
     * Searches depth-first and acts on the first shown TextView whose whole text equals the given
     * text; a partial match never counts, and true stops the search.
     */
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
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (press(((ViewGroup) root).getChildAt(i), text, longPress)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the list row that shows the text. */
    static void row(ViewGroup list, String text) {
        AppDriver.await(() -> shows(list, text));
        View child = find(list, text);
        // AdapterView rows without a click listener of their own get an item click at their
        // position, with the position also passed as the id; other rows are clicked directly.
        if (list instanceof AdapterView && !child.hasOnClickListeners()) {
            int i = ((AdapterView<?>) list).getPositionForView(child);
            ((AdapterView<?>) list).performItemClick(child, i, i);
        } else {
            child.performClick();
        }
        AppDriver.await(() -> true);
    }

    static boolean shows(ViewGroup list, String text) {
        return find(list, text) != null;
    }

    /** Lays the view out at a phone's size (Robolectric draws no frames by itself). */
    static void layout(View view, int height) {
        // Width is always 1080, exact; only the height varies.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    private static View find(ViewGroup list, String text) {
        // Laying out on every lookup turns newly loaded adapter rows into children; only rows that
        // fit within the 1920 height are searched, and a row matches if its texts merely contain
        // the given text.
        layout(list, 1920);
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
