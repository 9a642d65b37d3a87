/*
 * Holds one order record as flat fields with getters and setters that only store and return
 * values. Identifiers, counts, amounts, statuses and times are all kept as strings, so nothing is
 * parsed, validated or cross-checked here. For example, orderTotal, paidTotal, busTotal,
 * couponTotal and insuranceTotal are not required to add up. Five fields are typed as Object and
 * come back untyped, so callers must check their runtime type before use.
 */
package com.jalromex.xjpai.model.my;

public class AddMoneyOrderDto {

    /**
     * Both subOrderNo and mainSubOrderNo are plain strings; the class does not link or compare
     * them.
     */
    private String subOrderNo; //子订单号
    private String userId;
    private String busOrderId;
    private String orderPayId;
    /**
     * The count is a string, so arithmetic on it needs parsing, and a non-numeric value fails only
     * at that point.
     */
    private String num;
    /**
     * Object-typed like cancelTime, cancelInfo, refundTotal and payUserId; a value arrives as
     * whatever type was stored, so cast only after an instanceof check.
     */
    private Object userCouponId;
    private String busTotal; //商家支付
    private String orderTotal; //订单总金额
    /**
     * Statuses are free-form strings with no allowed set enforced here, so any comparison must
     * match the exact text.
     */
    private String orderStatus;
    private String refundStatus;
    /**
     * Times are strings with no format enforced, so ordering or comparing them needs parsing by
     * the caller.
     */
    private String createTime; //创建时间
    private String payTime; //支付时间
    private Object cancelTime;
    private Object cancelInfo;
    private String paidTotal; //实际付款金额
    private String type; //订单类型
    private String payNo; //支付ID
    private String partyId;
    private String couponTotal;
    private String insuranceTotal;
    /**
     * Unlike the other totals, refundTotal is Object, so it may hold a number, a string or null
     * depending on what was set.
     */
    private Object refundTotal;
    private Object payUserId;
    /**
     * Stored independently of subOrderNo; setting one never updates the other.
     */
    private String mainSubOrderNo;

    public String getSubOrderNo() {
        return subOrderNo;
    }

    public void setSubOrderNo(String subOrderNo) {
        this.subOrderNo = subOrderNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBusOrderId() {
        return busOrderId;
    }

    public void setBusOrderId(String busOrderId) {
        this.busOrderId = busOrderId;
    }

    public String getOrderPayId() {
        return orderPayId;
    }

    public void setOrderPayId(String orderPayId) {
        this.orderPayId = orderPayId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public Object getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(Object userCouponId) {
        this.userCouponId = userCouponId;
    }

    public String getBusTotal() {
        return busTotal;
    }

    public void setBusTotal(String busTotal) {
        this.busTotal = busTotal;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public Object getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(Object cancelTime) {
        this.cancelTime = cancelTime;
    }

    public Object getCancelInfo() {
        return cancelInfo;
    }

    public void setCancelInfo(Object cancelInfo) {
        this.cancelInfo = cancelInfo;
    }

    public String getPaidTotal() {
        return paidTotal;
    }

    public void setPaidTotal(String paidTotal) {
        this.paidTotal = paidTotal;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getCouponTotal() {
        return couponTotal;
    }

    public void setCouponTotal(String couponTotal) {
        this.couponTotal = couponTotal;
    }

    public String getInsuranceTotal() {
        return insuranceTotal;
    }

    public void setInsuranceTotal(String insuranceTotal) {
        this.insuranceTotal = insuranceTotal;
    }

    public Object getRefundTotal() {
        return refundTotal;
    }

    public void setRefundTotal(Object refundTotal) {
        this.refundTotal = refundTotal;
    }

    public Object getPayUserId() {
        return payUserId;
    }

    public void setPayUserId(Object payUserId) {
        this.payUserId = payUserId;
    }

    public String getMainSubOrderNo() {
        return mainSubOrderNo;
    }

    public void setMainSubOrderNo(String mainSubOrderNo) {
        this.mainSubOrderNo = mainSubOrderNo;
    }
}
