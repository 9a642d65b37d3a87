/*
 * Read-only card data of ids, texts, images, a count and a price, all as strings; Serializable, so
 * it can travel in an Intent extra or a Bundle.
 */
package com.jalromex.xjpai.model;

import java.io.Serializable;

public class PartyCardDto implements Serializable {
    private String id;
    private String tag;
    private String title;
    private String description;
    private String cover;
    private String coImg;
    private String name;
    /**
     * num and price are text as well, so any arithmetic must parse them first.
     */
    private String num;
    private String price;
    private String specification;
    /**
     * viewSpotId, packageId, packId and groupId are separate fields; nothing in this class ties
     * them together.
     */
    private String viewSpotId;
    private String packageId;
    private String packId;
    private String groupId;
    private String orderNo;
    /**
     * inParty is a string, not a boolean, and is returned exactly as received.
     */
    private String inParty;

    public String getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }

    public String getCoImg() {
        return coImg;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getSpecification() {
        return specification;
    }

    public String getViewSpotId() {
        return viewSpotId;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackId() {
        return packId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getInParty() {
        return inParty;
    }
}
