// Stand-in for the Hyphenate chat SDK (hyphenate-chat 3.9.2 needs native libraries and its cloud): the client,
// written for this app's calls. It talks JSON over HTTP to the chat server of stubs/server at Constants.baseUrl
// with its trailing "api/" replaced by "chat/" (read at each call). Blocking calls run on the calling thread and
// throw HyphenateException; async ones run on one background thread; callbacks and listeners run on the main
// thread. While signed in, a background thread polls the server every second for messages and events.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;
import com.jalromex.xjpai.constants.Constants;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    static final Gson GSON = new Gson();

    interface Task {
        void run() throws HyphenateException;
    }

    private final ExecutorService io = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "EMClient-io");
        t.setDaemon(true);
        return t;
    });
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMPushManager pushManager = new EMPushManager();
    private Context context;
    private volatile String user, password, token;
    private volatile long cursor;
    private volatile int generation;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Starts afresh; an account still signed in on this device (saved by login) signs in again. */
    public void init(Context context, EMOptions options) {
        // The options are ignored in this stub, so an account saved by login always signs in again
        // here; the Hyphenate SDK reads them, including its auto-login setting.
        this.context = context.getApplicationContext();
        SharedPreferences p = prefs();
        String saved = p.getString("user", null);
        endSession();
        if (saved != null) {
            user = saved;
            password = p.getString("password", "");
            startPolling(++generation);
        }
    }

    public Context getContext() {
        return context;
    }

    public String getCurrentUser() {
        return user;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public void login(final String username, final String pwd, EMCallBack callback) {
        if (user != null) {
            post(() -> { if (callback != null) callback.onError(EMError.USER_ALREADY_LOGIN, "User is already login"); });
            return;
        }
        async(() -> {
            if (username == null || username.isEmpty()) throw new HyphenateException(EMError.INVALID_USER_NAME, "Invalid user name");
            if (pwd == null || pwd.isEmpty()) throw new HyphenateException(EMError.INVALID_PASSWORD, "Invalid password");
            connect(username, pwd);
            prefs().edit().putString("user", username).putString("password", pwd).apply();
            startPolling(++generation);
        }, callback);
    }

    /**
     * unbindToken is ignored in this stub; in the Hyphenate SDK, true also unbinds this device
     * from push.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        endSession();
        if (context != null) prefs().edit().clear().apply();
        post(() -> { if (callback != null) callback.onSuccess(); });
    }

    private void endSession() {
        generation++;
        user = password = token = null;
        chatManager.clear();
        groupManager.clear();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("hyphenate_stand_in", Context.MODE_PRIVATE);
    }

    /** Signs in at the server and loads the account's groups and message history. */
    private void connect(String username, String pwd) throws HyphenateException {
        JsonObject r = call("login", obj("user", username, "password", pwd));
        user = username;
        password = pwd;
        token = r.get("token").getAsString();
        cursor = r.get("cursor").getAsLong();
        groupManager.setGroups(call("groups", new JsonObject()).getAsJsonArray("groups"));
        chatManager.setHistory(call("history", new JsonObject()).getAsJsonArray("messages"));
    }

    private void startPolling(final int gen) {
        Thread t = new Thread(() -> {
            while (gen == generation) {
                try {
                    if (token == null) connect(user, password);
                    poll(gen);
                } catch (HyphenateException e) {
                    if (e.getErrorCode() == EMError.USER_AUTHENTICATION_FAILED) token = null;
                } catch (RuntimeException e) {
                    Log.w("EMClient", "poll", e);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "EMClient-poll");
        t.setDaemon(true);
        t.start();
    }

    private void poll(final int gen) throws HyphenateException {
        JsonObject r = call("poll", obj("since", cursor));
        cursor = r.get("cursor").getAsLong();
        final List<EMMessage> messages = new ArrayList<>();
        final List<JsonObject> events = new ArrayList<>();
        for (JsonElement e : r.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("msg")) messages.add(EMMessage.fromJson(item.getAsJsonObject("msg"), user));
            else events.add(item.getAsJsonObject("event"));
        }
        if (messages.isEmpty() && events.isEmpty()) return;
        post(() -> {
            if (gen != generation) return;
            if (!messages.isEmpty()) chatManager.receive(messages);
            for (JsonObject e : events) {
                if ("recalled".equals(e.get("type").getAsString())) chatManager.onRecalled(e.get("msgId").getAsString());
                else if (e.has("groupId")) groupManager.onEvent(e);
                else contactManager.onEvent(e);
            }
        });
    }

    /**
     * Every callback and listener in this stub reaches the app through here, on the main thread;
     * the Hyphenate SDK calls them on its own worker threads.
     */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    void async(final Task task, final EMCallBack callback) {
        io.execute(() -> {
            try {
                task.run();
                post(() -> { if (callback != null) callback.onSuccess(); });
            } catch (final HyphenateException e) {
                post(() -> { if (callback != null) callback.onError(e.getErrorCode(), e.getDescription()); });
            }
        });
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String serverUrl() {
        String b = Constants.baseUrl;
        if (b.endsWith("/")) b = b.substring(0, b.length() - 1);
        if (b.endsWith("api")) b = b.substring(0, b.length() - 3);
        if (!b.endsWith("/")) b += "/";
        return b + "chat/";
    }

    /** One request to the chat server; a reply code other than 0 becomes a HyphenateException. */
    JsonObject call(String op, JsonObject body) throws HyphenateException {
        if (!"login".equals(op)) {
            if (token == null) throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
            body.addProperty("token", token);
        }
        JsonObject r;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(serverUrl() + op).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(15000);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                r = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new HyphenateException(EMError.SERVER_NOT_REACHABLE, "Chat server not reachable: " + e);
        }
        int code = r.get("code").getAsInt();
        if (code != 0) throw new HyphenateException(code, r.has("desc") ? r.get("desc").getAsString() : "error " + code);
        return r;
    }
}
