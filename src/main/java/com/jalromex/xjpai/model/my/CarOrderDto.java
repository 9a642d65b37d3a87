/*
 * Read-only order record with route, times, amounts, contact and an embedded Driver. It is
 * Serializable, and so is Driver, so the whole object including the driver can go in an Intent
 * extra or a Bundle; a non-serializable field added here would make that throw.
 */
package com.jalromex.xjpai.model.my;

import com.jalromex.xjpai.model.Driver;
import java.io.Serializable;

public class CarOrderDto implements Serializable {
    private String orderNo;
    /**
     * Status values are text; this class does not define which strings occur.
     */
    private String orderStatus;
    private String refundStatus;
    private String startCity;
    private String endCity;
    private String startAddr;
    private String endAddr;
    /**
     * startTime and endTime are strings while createTime and the driver times are longs, so the
     * two kinds need different handling.
     */
    private String startTime;
    private String endTime;
    private String dayNum;
    private String seat;
    private String mileage;
    private String finalMileage;
    /**
     * Totals are strings; parse them before any arithmetic.
     */
    private String busTotal;
    private String orderTotal;
    private String couponTotal;
    private String insuranceTotal;
    private String contact;
    private String mobile;
    private String payNo;
    private long createTime;
    private long driverStartTime;
    private long driverEndTime;
    private String mainSubOrderNo;
    /**
     * Null when the JSON carries no driver object, so check it before calling its getters.
     */
    private Driver driver;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getStartCity() {
        return startCity;
    }

    public String getEndCity() {
        return endCity;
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

    public String getDayNum() {
        return dayNum;
    }

    public String getSeat() {
        return seat;
    }

    public String getMileage() {
        return mileage;
    }

    public String getFinalMileage() {
        return finalMileage;
    }

    public String getBusTotal() {
        return busTotal;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public String getCouponTotal() {
        return couponTotal;
    }

    public String getInsuranceTotal() {
        return insuranceTotal;
    }

    public String getContact() {
        return contact;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPayNo() {
        return payNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDriverStartTime() {
        return driverStartTime;
    }

    public long getDriverEndTime() {
        return driverEndTime;
    }

    public String getMainSubOrderNo() {
        return mainSubOrderNo;
    }

    public Driver getDriver() {
        return driver;
    }
}
