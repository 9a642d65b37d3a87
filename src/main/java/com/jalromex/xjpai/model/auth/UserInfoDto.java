/*
 * A user's profile as received, read-only except promoteCode, which can be changed through its
 * setter. Almost every value is a string, including age and flags such as isCert and status.
 */
package com.jalromex.xjpai.model.auth;

public class UserInfoDto {
    private String id;
    private String userId;
    /**
     * With Gson, keys missing from the JSON leave the string fields null, so callers check before
     * use.
     */
    private String sessionId;
    private String huanAcc;
    private String huanPass;
    private String phone;
    private String nickName;
    private String avatar;
    private String sex;
    private String age;
    private String birthDay;
    private String signature;
    private String realName;
    private String idCard;
    private String isCert;
    private String status;
    private String type;
    private String level;
    /**
     * faCount and coCount are text; compare or add them only after parsing.
     */
    private String faCount;
    private String coCount;
    private String userCode;
    private String promoteCode;
    /**
     * These are the only non-string fields: theOrder and vouchers default to false, and unicomLogo
     * to 0, when their keys are absent.
     */
    private boolean theOrder;
    private boolean vouchers;
    private int unicomLogo;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getHuanAcc() {
        return huanAcc;
    }

    public String getHuanPass() {
        return huanPass;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getSignature() {
        return signature;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIsCert() {
        return isCert;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getLevel() {
        return level;
    }

    public String getFaCount() {
        return faCount;
    }

    public String getCoCount() {
        return coCount;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getPromoteCode() {
        return promoteCode;
    }

    /**
     * The only setter, so promoteCode is the one value that can change after the object is read.
     */
    public void setPromoteCode(String promoteCode) {
        this.promoteCode = promoteCode;
    }

    public boolean isTheOrder() {
        return theOrder;
    }

    public boolean isVouchers() {
        return vouchers;
    }

    public int getUnicomLogo() {
        return unicomLogo;
    }
}
