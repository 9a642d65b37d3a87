/*
 * Holds the string keys used to save and read app settings and user data, grouped as current
 * location, chosen city, chosen destination city, and signed-in user details. The class has only
 * public static final String constants, with no methods or state, so callers pass these names
 * wherever a key is needed. The string values, not the field names, are what get matched, and
 * several differ from their field names, such as promoteCode, whose value is promoteCode2.
 */
package com.jalromex.xjpai.utils.preference;

// 配置文件
public class PreferenceKey {
    /**
     * 当前位置地址和经纬度
     */
    public static final String CURR_CITYCODE = "currCityCode";
    /**
     * The four current-location keys are separate from the chosen-city keys below, so a detected
     * location and a user-chosen city can be held at the same time.
     */
    public static final String CURR_CITYNAME = "currCityName";
    public static final String CURR_LATITUDE = "currLatitude";
    public static final String CURR_LONGITUDE = "currLongitude";
    /**
     * 选择城市id和名称
     */

    public static final String CURR_CITY_CHOICE_CITYNAME = "city";
    public static final String CURR_CHOICE_CITYCODE = "ChoiceCityCode";
    public static final String CURR_CHOICE_CITYID = "ChoiceCityId";
    public static final String CURR_CHOICE_CITYNAME = "ChoiceCityName";
    /**
     * 目的地、选择城市id和名称
     */

    public static final String DESTINATION_CITY_CURR_CHOICE_CITYNAME = "DestinationChoiceCityName";
    public static final String DESTINATION_CURR_CHOICE_CITYCODE = "DestinationChoiceCityCode";
    public static final String DESTINATION_CURR_CHOICE_CITYID = "DestinationChoiceCityId";
    /**
     * Holds the same string as DESTINATION_CITY_CURR_CHOICE_CITYNAME above, so both constants
     * address one entry.
     */
    public static final String DESTINATION_CURR_CHOICE_CITYNAME = "DestinationChoiceCityName";

    public static final String FLAG_STATUSBAR_SET="Flag_StatusBar_Set";
    /**
     * 臨時session.登陸成功手記
     */
    public static final String SESSION = "user_session";
    public static final String USERINFO = "userinfo";
    public static final String USER_ID = "userid"; //当前用户id
    public static final String USER_NAME = "nickname";
    /**
     * Same string as CURR_CITY_CHOICE_CITYNAME, so the user's city and the chosen city name share
     * one entry.
     */
    public static final String CITY = "city";
    public static final String SEX = "sex";
    public static final String COMMENT = "comment";
    public static final String SIGNATURE = "signature";
    public static final String CERTIFICATION = "certification";
    public static final String BIRHT_DAY = "birthDay";
    public static final String ID = "id";
    public static final String STATUS = "status";
    public static final String LEVEL = "level";
    public static final String ID_CARD = "idCard";
    public static final String AVATAR = "user_avatar"; //当前用户头像
    public static final String VERSION = "version";
    /*用户环信登陆名*/
    public static final String EASE_ACCOUNT = "easeAccount";
    /*APP版本号*/
    public static final String LAST_VERSIONCODE = "lastVersionCode";
    public static final String USER_PHONE = "phone";
    /*是否已经登陆*/
    public static final String HAS_LOGIN = "has_login";
    /*保存导航栏高度*/
    public static final String BAR_HIGHT = "bar_hight";
    /*收藏*/
    public static final String COLLECTION = "Collection";
    public static final String FIRST_IN = "first_in"; /*第一次进入app*/
    public static final String REAL_NAME = "realName";
    public static final String LOGINTYPE = "logintype";  //登录方式
    /*我的邀请码*/
    public static final String promoteCode = "promoteCode2";
    //已登录用户的用户名
    public static final String userCode = "userCode";
    //联通Logo
    public static final String unicomLogo = "unicomLogo";

}
