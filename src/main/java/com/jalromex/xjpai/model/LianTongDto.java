/*
 * Read-only record of ids, names, images, text, prices and times; with no setters and no
 * constructor arguments, only reflection such as Gson's can fill it.
 */
package com.jalromex.xjpai.model;

public class LianTongDto {
    private String id;
    private String category;
    private int type;
    /**
     * theDiscount is the only floating-point field; every price in this class is text.
     */
    private double theDiscount;
    private String activityImg;
    private String activityName;
    private String introduce;
    /**
     * price, marketPrice, childrenPrice and deductionPrice are strings, so they must be parsed
     * before any arithmetic.
     */
    private String price;
    private String marketPrice;
    private String packageGear;
    private String linkSite;
    /**
     * With Gson, a key absent from the JSON leaves its field null, or 0 for type and theDiscount.
     */
    private String startTime;
    private String gatherAddress;
    private String childrenPrice;
    private String deductionPrice;

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public int getType() {
        return type;
    }

    public double getTheDiscount() {
        return theDiscount;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getPrice() {
        return price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getPackageGear() {
        return packageGear;
    }

    public String getLinkSite() {
        return linkSite;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getGatherAddress() {
        return gatherAddress;
    }

    public String getChildrenPrice() {
        return childrenPrice;
    }

    public String getDeductionPrice() {
        return deductionPrice;
    }
}
