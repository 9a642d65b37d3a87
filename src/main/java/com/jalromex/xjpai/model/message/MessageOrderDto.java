/*
 * Read-only order summary: orderNo, type, nickName, createTime and the two addresses as strings,
 * and ordered as an int.
 */
package com.jalromex.xjpai.model.message;

public class MessageOrderDto {
    private String orderNo;
    private String type;
    /**
     * With Gson, a missing ordered key leaves this at 0, which cannot be told apart from a sent 0.
     */
    private int ordered;
    private String nickName;
    private String createTime;
    private String startAddr;
    private String endAddr;

    public String getOrderNo() {
        return orderNo;
    }

    public String getType() {
        return type;
    }

    public int getOrdered() {
        return ordered;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public String getEndAddr() {
        return endAddr;
    }
}
