// Stand-in for EaseUI (app-modified): shows a user's (or group's) nickname and avatar from UserCacheManager.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.cache.UserCacheManager;
import com.hyphenate.easeui.domain.EaseUser;
import com.jalromex.xjpai.R;

public class EaseUserUtils {
    /** The cached profile of a user or group id; else a plain entry, named after the group if it is one of mine. */
    public static EaseUser getUserInfo(String id) {
        EaseUser u = UserCacheManager.getEaseUser(id);
        if (u != null) return u;
        u = new EaseUser(id);
        EMGroup g = id == null ? null : EMClient.getInstance().groupManager().getGroup(id);
        if (g != null) u.setNickname(g.getGroupName());
        return u;
    }

    public static void showUserData(Context context, String username, ImageView avatar, TextView name) {
        showUser(context, new EaseUser(username), avatar, name);
    }

    /** The cached profile of user.getUsername() if there is one, else user's own nickname and avatar. */
    public static void showUser(Context context, EaseUser user, ImageView avatar, TextView name) {
        EaseUser cached = UserCacheManager.getEaseUser(user.getUsername());
        EaseUser u = cached != null ? cached : user.getNickname().equals(user.getUsername()) ? getUserInfo(user.getUsername()) : user;
        if (name != null) name.setText(u.getNickname());
        if (avatar != null) {
            if (TextUtils.isEmpty(u.getAvatar())) avatar.setImageResource(R.drawable.ease_default_avatar);
            else ImageLoadUtil.displayImage(context, u.getAvatar(), avatar);
        }
    }
}
