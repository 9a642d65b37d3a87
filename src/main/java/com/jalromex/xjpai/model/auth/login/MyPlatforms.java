/*
 * Mutable holder of userId, userName, userIcon, userGender and openId, each with a getter and a
 * setter and no checks.
 */
package com.jalromex.xjpai.model.auth.login;

public class MyPlatforms {
    /**
     * All fields start null until set, and the setters accept null and empty values alike.
     */
    private String userId;
    private String userName;
    private String userIcon;
    private String userGender;
    private String openId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
