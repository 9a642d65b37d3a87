/*
 * Detail of a car trip: the Driver, the start and end addresses and times, the seat and price
 * figures, and the users on the order. Every figure is a String, so a total worked out from
 * unitPrice and actualNumber needs parsing first.
 */
package com.jalromex.xjpai.model.party;

import com.jalromex.xjpai.model.Driver;
import java.util.List;

public class PartyCarDetailDto {
    private Driver driver;
    private String startAddr;
    private String endAddr;
    private String startTime;
    private String endTime;
    private String seat;
    private String orderTotal;
    private String unitPrice;
    private String actualNumber;
    /**
     * Returned by reference and null unless filled in; each entry is an OrderUsersBean with an
     * avatar and a real name.
     */
    private List<OrderUsersBean> orderUsers;

    public Driver getDriver() {
        return driver;
    }

    public String getStartAddr() {
        return startAddr;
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

    public String getSeat() {
        return seat;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getActualNumber() {
        return actualNumber;
    }

    public List<OrderUsersBean> getOrderUsers() {
        return orderUsers;
    }
}
