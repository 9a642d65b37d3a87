/*
 * Carries one guide-booking order as a Serializable, getter-only snapshot, so it can be passed
 * whole wherever Serializable values are accepted, such as Android Intent extras. Status, dates,
 * counts and money are all Strings here, except createTime, which is a long. Any comparison or sum
 * therefore needs parsing first.
 */
package com.jalromex.xjpai.model.my;

import java.io.Serializable;

public class GuideOrderDto implements Serializable {
    private String orderNo;
    private String orderStatus;
    private String refundStatus;
    private String guide;
    private String avatar;
    private String guideGradeName;
    private String guideMobile;
    private String address;
    private String endAddr;
    private String startTime;
    private String endTime;
    private String dayNum;
    private String partyNum;
    /**
     * orderTotal and couponTotal are text; parsing them throws if the text is not numeric, so
     * check before doing arithmetic.
     */
    private String orderTotal;
    private String couponTotal;
    private String payNo;
    /**
     * This is the only numeric field; orderStatus and refundStatus are free strings whose values
     * are never checked here.
     */
    private long createTime;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getGuide() {
        return guide;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGuideGradeName() {
        return guideGradeName;
    }

    public String getGuideMobile() {
        return guideMobile;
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

    public String getDayNum() {
        return dayNum;
    }

    public String getPartyNum() {
        return partyNum;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public String getCouponTotal() {
        return couponTotal;
    }

    public String getPayNo() {
        return payNo;
    }

    public long getCreateTime() {
        return createTime;
    }
}
