/*
 * Detail of one bookable package: its id and name, adult and child prices, market and deduction
 * prices, rate, type, contact number, gathering place, time, limits and five lb strings. It is
 * Serializable, so it can sit inside ScenicSpotDetailDto's package list and be passed along whole.
 * Only id, price and type have setters, so those three alone can be overwritten after the object
 * exists.
 */
package com.jalromex.xjpai.model.scenicspot;

import java.io.Serializable;
import java.util.List;

public class PackageDetailDtos implements Serializable {
    private String id;
    private String name;
    private String cover;
    private String specification;
    private String price;
    private String childrenPrice;
    private String marketPrice;
    private String deductionPrice;
    private String rate;
    private String type;
    private String mobile;
    private String gatherAddress;
    private String time;
    /**
     * minNum, bulkAttribute and bus are ints that default to 0 when absent; every price is a
     * String and needs parsing before arithmetic.
     */
    private int minNum;
    private int bulkAttribute;
    private int bus;
    private String shelvesTimes;
    private String lb1;
    private String lb2;
    private String lb3;
    private String lb4;
    private String lb5;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getSpecification() {
        return specification;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Stores the text unchanged, with no numeric check.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getChildrenPrice() {
        return childrenPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getDeductionPrice() {
        return deductionPrice;
    }

    public String getRate() {
        return rate;
    }

    public String getType() {
        return type;
    }

    /**
     * type is free text; any value, including null, is accepted.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGatherAddress() {
        return gatherAddress;
    }

    public String getTime() {
        return time;
    }

    public int getMinNum() {
        return minNum;
    }

    public int getBulkAttribute() {
        return bulkAttribute;
    }

    public int getBus() {
        return bus;
    }

    public String getShelvesTimes() {
        return shelvesTimes;
    }

    public String getLb1() {
        return lb1;
    }

    public String getLb2() {
        return lb2;
    }

    public String getLb3() {
        return lb3;
    }

    public String getLb4() {
        return lb4;
    }

    public String getLb5() {
        return lb5;
    }

    /**
     * Because it is static and Serializable, it needs no outer instance. getTags returns the
     * stored list itself, so changes made through it alter this object.
     */
    public static class PartyListBean implements Serializable {
        private String title;
        private String cover;
        private List<String> tags;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public List<String> getTags() {
            return tags;
        }
    }
}
