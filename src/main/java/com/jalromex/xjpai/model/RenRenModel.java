/*
 * Read-only picture, unicomPrice, specification and unicomLikeSite strings; with no setters, only
 * reflection such as Gson's fills them.
 */
package com.jalromex.xjpai.model;

public class RenRenModel {
    private String picture;
    private String unicomPrice;
    private String specification;
    private String unicomLikeSite;

    public String getPicture() {
        return picture;
    }

    public String getUnicomPrice() {
        return unicomPrice;
    }

    public String getSpecification() {
        return specification;
    }

    public String getUnicomLikeSite() {
        return unicomLikeSite;
    }
}
