/*
 * Detail of a package booking within a party: the package name and cover, its prices, the
 * gathering place and time, the total and the users who joined. bNum and cNum are the only int
 * fields and are held apart from the String prices.
 */
package com.jalromex.xjpai.model.party;

import java.util.List;

public class PartyPackageDetailDto {
    private String packageName;
    private String cover;
    private String price;
    private String gatherAddress;
    private String startTime;
    private String total;
    /**
     * These ints default to 0 when absent, unlike the String fields, which default to null.
     */
    private int bNum;
    private int cNum;
    private List<OrderUsersBean> orderUsers;
    private String packageId;
    private String childUnitPrice;
    /**
     * quanType is a String here, while CouponBean keeps its quanType as an int, so comparing the
     * two needs a conversion.
     */
    private String quanType;

    public String getPackageName() {
        return packageName;
    }

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    public String getGatherAddress() {
        return gatherAddress;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTotal() {
        return total;
    }

    public int getbNum() {
        return bNum;
    }

    public int getcNum() {
        return cNum;
    }

    public List<OrderUsersBean> getOrderUsers() {
        return orderUsers;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getChildUnitPrice() {
        return childUnitPrice;
    }

    public String getQuanType() {
        return quanType;
    }
}
