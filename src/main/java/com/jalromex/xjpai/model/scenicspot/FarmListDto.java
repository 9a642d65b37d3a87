/*
 * One farm row in a list: id, name, cover, comment count, distance, rate, and remaining versus
 * maximum places, all held as Strings.
 */
package com.jalromex.xjpai.model.scenicspot;

public class FarmListDto {
    private String id;
    /**
     * The field and its getter both spell the name NAME in upper case, unlike name in the other
     * models.
     */
    private String NAME;
    private String cover;
    private String commentNum;
    private String distance;
    private String rate;
    private String restNum;
    private String maxNum;

    public String getId() {
        return id;
    }

    public String getNAME() {
        return NAME;
    }

    public String getCover() {
        return cover;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getDistance() {
        return distance;
    }

    public String getRate() {
        return rate;
    }

    /**
     * restNum and maxNum are text; parse both before comparing them.
     */
    public String getRestNum() {
        return restNum;
    }

    public String getMaxNum() {
        return maxNum;
    }
}
