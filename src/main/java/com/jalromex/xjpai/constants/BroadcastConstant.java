/*
 * Extends EaseConstant, so its inherited constants are also reachable through this class. It adds
 * notice texts for account conflict, removal, kick-out, password change and IM restriction. It
 * also adds action names for local broadcasts, intent extra keys for conference id, password and
 * creator flag, and the item names used for groups, chat rooms, robots and new friends.
 */
package com.jalromex.xjpai.constants;

import com.hyphenate.easeui.EaseConstant;

public class BroadcastConstant extends EaseConstant {

    /**
     * 账户在不同设备上同时登录
     */
    public static final String ACCOUNT_CONFLICT = "账户在另外一台设备登录";
    /**
     * 账户被移除
     */
    public static final String ACCOUNT_REMOVED = "账户被删除";
    /**
     * 账户在其他一台设备登录
     */
    public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE = "用户被其他设备踢掉";
    /**
     * 账户被修改密码
     */
    public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "用户修改密码";
    /**
     * 账户被封了
     */
    public static final String ACCOUNT_FORBIDDEN = "IM功能限制";
    /**
     * Senders and receivers of these two actions must match on the string value; the field names
     * are spelled differently from it.
     */
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    /**
     * Extra keys for reading a conference id and its password out of an intent.
     */
    public static final String EXTRA_CONFERENCE_ID = "confId";
    public static final String EXTRA_CONFERENCE_PASS = "password";


    /**
     * Item names for groups, chat rooms and robots, kept apart from the action names below.
     */
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";
    public static final String ACTION_GROUP_NOTICE = "action_group_notice";
    /**
     * The paired actions for a car order being created and ended must stay distinct strings so a
     * receiver can tell them apart.
     */
    public static final String ACTION_CAR_ORDER_CREATE = "action_car_order_create";
    public static final String ACTION_CAR_ORDER_END = "action_car_order_end";
    /**
     * 是否作为创建者加入房间
     */
    public static final String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";
    /**
     * 这条消息的业务类型字段
     */
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
    /**
     * 好友请求
     */
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
}
