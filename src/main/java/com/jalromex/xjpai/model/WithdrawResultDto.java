/*
 * Holds the outcome of one withdrawal with plain accessors; both amounts are strings and are not
 * parsed here.
 */
package com.jalromex.xjpai.model;

/**
 * 提现结果
 */
public class WithdrawResultDto {

    private String money; //金额
    private String carryMoney;//提现金额
    /**
     * Primitive fields, so status and expectTime read as 0 when never set rather than null.
     */
    private int status;//提现状态
    private long expectTime; //预计到账时间

    public long getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(long expectTime) {
        this.expectTime = expectTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCarryMoney() {
        return carryMoney;
    }

    public void setCarryMoney(String carryMoney) {
        this.carryMoney = carryMoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
