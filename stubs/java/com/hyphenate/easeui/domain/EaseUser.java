// Stand-in for EaseUI (app-modified): a chat user (or a group, keyed by group id) with the profile the app shows.
package com.hyphenate.easeui.domain;

import android.text.TextUtils;

import com.hyphenate.easeui.utils.EaseCommonUtils;

public class EaseUser {
    private final String username;
    private String nickname, avatar, sex, signature, initialLetter;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /** The nickname, or the username when there is none. */
    public String getNickname() {
        return TextUtils.isEmpty(nickname) ? String.valueOf(username) : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        initialLetter = null;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /** "A".."Z" from the nickname, else "#"; never null. */
    public String getInitialLetter() {
        if (initialLetter == null) EaseCommonUtils.setUserInitialLetter(this);
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    @Override
    public String toString() {
        return getNickname();
    }
}
