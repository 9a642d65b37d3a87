// Stand-in for EaseUI (app-modified): the nickname/avatar cache of chat users and groups, kept in SharedPreferences.
// "My" entry is the signed-in chat account's.
package com.hyphenate.easeui.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

public class UserCacheManager {
    private static final Gson GSON = new Gson();
    private static final Map<String, String> NO_CONTEXT = new HashMap<>();

    private static synchronized String read(String key) {
        Context c = EMClient.getInstance().getContext();
        return c == null ? NO_CONTEXT.get(key) : prefs(c).getString(key, null);
    }

    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("ease_user_cache", Context.MODE_PRIVATE);
    }

    public static EaseUser getEaseUser(String username) {
        String json = username == null ? null : read(username);
        return json == null ? null : GSON.fromJson(json, EaseUser.class);
    }

    public static synchronized void save(EaseUser user) {
        Context c = EMClient.getInstance().getContext();
        String json = GSON.toJson(user);
        if (c == null) NO_CONTEXT.put(user.getUsername(), json);
        else prefs(c).edit().putString(user.getUsername(), json).apply();
    }

    private static EaseUser me() {
        String name = EMClient.getInstance().getCurrentUser();
        if (name == null) return null;
        EaseUser u = getEaseUser(name);
        return u != null ? u : new EaseUser(name);
    }

    public static void updateMyAvatar(String avatar) {
        EaseUser u = me();
        if (u == null) return;
        u.setAvatar(avatar);
        save(u);
    }

    public static void updateMyNick(String nickname) {
        EaseUser u = me();
        if (u == null) return;
        u.setNickname(nickname);
        save(u);
    }
}
