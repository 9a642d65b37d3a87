/*
 * Holds one activity record as plain Serializable data: twenty-two private fields, each read and
 * written only through its own getter and setter pair, with toString rendering them all. No method
 * validates, converts or links values, so whatever a caller sets is returned unchanged. Every
 * field except munNum and sort is a String and starts as null; those two are int and start at 0,
 * so an unset count or order can't be told apart from an explicit zero. Coordinates, prices and
 * maxNum are kept as text, and any parsing belongs to the caller.
 */
package com.jalromex.xjpai.model.party;

import java.io.Serializable;

public class PartyActivityDto implements Serializable {
    private String id;

    private String name;

    /**
     * Plain text with no parsing or format check here, so its shape depends entirely on the code
     * that sets it.
     */
    private String startTime;

    private String pid;
    private String intro;
    private String activityName;

    /**
     * lat and lng are separate strings that are never parsed or checked as a pair, so one can be
     * set while the other stays null.
     */
    private String lat;
    private String lng;

    private String activitySite;

    /**
     * price and marketPrice are independent strings; nothing here compares them or requires both
     * to be present.
     */
    private String price;

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getActivitySite() {
        return activitySite;
    }

    public void setActivitySite(String activitySite) {
        this.activitySite = activitySite;
    }

    /**
     * Declared after the accessors that use it, which Java allows because a field is visible
     * throughout the class body.
     */
    private String marketPrice;

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * Unlike maxNum, which is a String, this is an int, so an unset value reads back as 0 rather
     * than null.
     */
    private int munNum;

    private String activityTitleImg;

    /**
     * The capitalised Introduce is a separate field from intro; only getIntroduce and setIntroduce
     * reach it.
     */
    private String Introduce;
    private String linkSite;
    private String maxNum;

    private String templateId;

    private String partiesId;
    /**
     * An int like munNum, so a sort that was never set reads as 0 instead of null.
     */
    private int sort;
    private String activityImg;
    private String partiesName;



    private String templateName;

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPartiesName() {
        return partiesName;
    }

    public void setPartiesName(String partiesName) {
        this.partiesName = partiesName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getLinkSite() {
        return linkSite;
    }

    public void setLinkSite(String linkSite) {
        this.linkSite = linkSite;
    }




    public int getMunNum() {
        return munNum;
    }

    public void setMunNum(int munNum) {
        this.munNum = munNum;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    public String getPartiesId() {
        return partiesId;
    }

    public void setPartiesId(String partiesId) {
        this.partiesId = partiesId;
    }

    public String getIntroduce() {
        return Introduce;
    }

    /**
     * The parameter is lower-case while the field is capitalised, so the assignment needs no this
     * qualifier to tell them apart.
     */
    public void setIntroduce(String introduce) {
        Introduce = introduce;
    }

    public String getActivityTitleImg() {
        return activityTitleImg;
    }

    public void setActivityTitleImg(String activityTitleImg) {
        this.activityTitleImg = activityTitleImg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    @Override
    public String toString() {
        // Each field appears once, in an order different from declaration; string fields are
        // quoted and print the word null when unset, while munNum and sort print unquoted.
        return "PartyActivityDto{" +
                "marketPrice='" + marketPrice + '\'' +
                ", activitySite='" + activitySite + '\'' +
                ", lng='" + lng + '\'' +
                ", munNum=" + munNum +
                ", activityImg='" + activityImg + '\'' +
                ", activityName='" + activityName + '\'' +
                ", pid='" + pid + '\'' +
                ", partiesName='" + partiesName + '\'' +
                ", sort=" + sort +
                ", templateId='" + templateId + '\'' +
                ", linkSite='" + linkSite + '\'' +
                ", maxNum='" + maxNum + '\'' +
                ", partiesId='" + partiesId + '\'' +
                ", Introduce='" + Introduce + '\'' +
                ", templateName='" + templateName + '\'' +
                ", activityTitleImg='" + activityTitleImg + '\'' +
                ", price='" + price + '\'' +
                ", intro='" + intro + '\'' +
                ", name='" + name + '\'' +
                ", startTime='" + startTime + '\'' +
                ", id='" + id + '\'' +
                ", lat='" + lat + '\'' +
                '}';
    }
}
