/*
 * Read-only avatar, nick name, price and type of an invitation record; price stays text, and type
 * is an int.
 */
package com.jalromex.xjpai.model;

public class InvitationDto {
    private String avatar;
    private String nickName;
    private String price;
    private int type;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }
}
