/*
 * One participant of an order: an avatar string and a real name, both read-only.
 */
package com.jalromex.xjpai.model.party;

public class OrderUsersBean {
    private String avatar;
    private String realName;

    public String getAvatar() {
        return avatar;
    }

    public String getRealName() {
        return realName;
    }
}
