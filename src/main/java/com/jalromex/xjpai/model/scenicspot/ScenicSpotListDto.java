/*
 * One scenic spot in a list: id, name, cover, specification, default price, maximum and used
 * counts, and a link site. The counts are Strings, so remaining places need parsing first, e.g.
 * maxNum "50" minus usedNum "12" gives 38.
 */
package com.jalromex.xjpai.model.scenicspot;

public class ScenicSpotListDto {
    private String id;
    private String name;
    private String cover;
    private String specification;
    private String defaultPrice;
    private String maxNum;
    private String usedNum;
    private String linkSite;

    public String getId() {
        return id;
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

    public String getDefaultPrice() {
        return defaultPrice;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public String getUsedNum() {
        return usedNum;
    }

    public String getLinkSite() {
        return linkSite;
    }
}
