/*
 * Read-only withdrawal record: createTime as a long, and money, caseMoney and orderNo as strings.
 */
package com.jalromex.xjpai.model;

public class WithdrawDetDto {
    private long createTime;
    private String money;
    private String caseMoney;
    private String orderNo;

    public long getCreateTime() {
        return createTime;
    }

    public String getMoney() {
        return money;
    }

    public String getCaseMoney() {
        return caseMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
