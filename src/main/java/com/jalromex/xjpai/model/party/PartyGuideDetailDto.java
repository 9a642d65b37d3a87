/*
 * Detail of a guided trip: the guide's name, avatar, gender and age, the start and end addresses
 * and times, the order total and unit price, and the users who joined. Every value except the user
 * list is a String, so totals must be parsed before arithmetic.
 */
package com.jalromex.xjpai.model.party;

import java.util.List;

public class PartyGuideDetailDto {
    private String guide;
    private String avatar;
    private String gender;
    private String age;
    private String address;
    private String endAddr;
    private String startTime;
    private String endTime;
    private String orderTotal;
    private String unitPrice;
    /**
     * Uses the same OrderUsersBean type as PartyCarDetailDto, so both details expose participants
     * with identical fields.
     */
    private List<OrderUsersBean> orderUsers;

    public String getGuide() {
        return guide;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getAddress() {
        return address;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public List<OrderUsersBean> getOrderUsers() {
        return orderUsers;
    }
}
