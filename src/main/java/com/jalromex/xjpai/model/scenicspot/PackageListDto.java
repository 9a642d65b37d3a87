/*
 * One package row in a list: id, name, cover, a price beside a market price, a rate and a comment
 * count. All of these are Strings, which must be parsed before prices can be compared.
 */
package com.jalromex.xjpai.model.scenicspot;

public class PackageListDto {
    private String id;
    private String name;
    private String cover;
    private String price;
    private String marketPrice;
    private String rate;
    private String commentNum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getRate() {
        return rate;
    }

    public String getCommentNum() {
        return commentNum;
    }
}
