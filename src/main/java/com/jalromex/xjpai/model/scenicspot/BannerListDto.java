/*
 * Describes one banner entry and the item it links to: tag, title, image, link, an activity,
 * prices, a gathering place, times and counts. It is Serializable and, unlike most models here,
 * has setters for the link, activity, price, address and time fields, so code holding an instance
 * can rewrite those before showing it or passing it on. id and tagId are writable too, while toId,
 * tag, tagName, title, image, shelvesTimes, bus, num and partiesId are read-only.
 */
package com.jalromex.xjpai.model.scenicspot;

import java.io.Serializable;

public class BannerListDto implements Serializable {
    private String id;
    private String toId;
    private String tag;
    private String tagId;
    private String tagName;
    private String title;
    private String image;
    private String content;
    private String linkUrl;
    private String linkSite;
    private String activityName;
    private String activityImg;
    private String price;
    private String childrenPrice;
    private String deductionPrice;
    private String gatherAddress;
    private String startTime;
    private String endTime;
    private String shelvesTimes;
    /**
     * bus and partiesId are ints and default to 0 when absent; the rest, including num and every
     * price, are Strings.
     */
    private int bus;
    private String num;
    private int partiesId;

    public String getId() {
        return id;
    }

    /**
     * Replaces the id without any check, so null or any text is stored as given.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getToId() {
        return toId;
    }

    public String getTag() {
        return tag;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * Stores the value unchanged, with no format check on linkUrl or linkSite; any code that opens
     * the link must validate it itself.
     */
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkSite() {
        return linkSite;
    }

    public void setLinkSite(String linkSite) {
        this.linkSite = linkSite;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Prices are kept as text and never validated; parse price, childrenPrice and deductionPrice
     * before summing or comparing them.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getChildrenPrice() {
        return childrenPrice;
    }

    public void setChildrenPrice(String childrenPrice) {
        this.childrenPrice = childrenPrice;
    }

    public String getDeductionPrice() {
        return deductionPrice;
    }

    public void setDeductionPrice(String deductionPrice) {
        this.deductionPrice = deductionPrice;
    }

    public String getGatherAddress() {
        return gatherAddress;
    }

    public void setGatherAddress(String gatherAddress) {
        this.gatherAddress = gatherAddress;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getShelvesTimes() {
        return shelvesTimes;
    }

    public int getBus() {
        return bus;
    }

    public String getNum() {
        return num;
    }

    public int getPartiesId() {
        return partiesId;
    }
}
