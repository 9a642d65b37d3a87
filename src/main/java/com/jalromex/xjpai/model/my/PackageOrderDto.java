/*
 * Carries one package-tour order as a Serializable, getter-only snapshot. Unlike GuideOrderDto,
 * createTime is a String here. The only numeric field is theDiscount, a double, so code that
 * handles both order types needs separate date handling.
 */
package com.jalromex.xjpai.model.my;

import java.io.Serializable;

public class PackageOrderDto implements Serializable {
    private String orderNo;
    private String orderStatus;
    private String refundStatus;
    private String packageName;
    private String cover;
    private String partyId;
    private String gatherAddress;
    private String remark;
    private String startDay;
    private String startTime;
    /**
     * num is a count held as a String; parse it before use.
     */
    private String num;
    private String orderTotal;
    private String couponTotal;
    private String insuranceTotal;
    /**
     * A double, unlike the String totals around it. Combining it with them needs parsing, and
     * CalcUtils.multiply avoids binary drift, e.g. 0.1 times 3 gives 0.3 rather than
     * 0.30000000000000004.
     */
    private double theDiscount;
    private String payNo;
    private String createTime;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getCover() {
        return cover;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getGatherAddress() {
        return gatherAddress;
    }

    public String getRemark() {
        return remark;
    }

    public String getStartDay() {
        return startDay;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getNum() {
        return num;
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

    public double getTheDiscount() {
        return theDiscount;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getCreateTime() {
        return createTime;
    }
}
