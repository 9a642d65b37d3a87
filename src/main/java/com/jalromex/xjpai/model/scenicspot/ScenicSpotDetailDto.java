/*
 * Detail of one scenic spot: its descriptive text, distance, rate, a favourite flag, an image
 * list, comments and the packages it offers. Comments are CommentBean objects and packages are
 * PackageDetailDtos, so each nested item carries those classes' fields and getters.
 */
package com.jalromex.xjpai.model.scenicspot;

import com.jalromex.xjpai.model.my.CommentBean;
import java.util.List;

public class ScenicSpotDetailDto {
    private String name;
    private String cover;
    private String address;
    private String distance;
    private String rate;
    private String specification;
    private String type;
    /**
     * inFavorite is an int rather than a boolean, and it has the only setter here, so it alone can
     * change after loading; any int is accepted.
     */
    private int inFavorite;
    private List<String> imgList;
    private List<CommentBean> commentList;
    private List<PackageDetailDtos> packages;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getRate() {
        return rate;
    }

    public String getSpecification() {
        return specification;
    }

    public String getType() {
        return type;
    }

    public int getInFavorite() {
        return inFavorite;
    }

    public void setInFavorite(int inFavorite) {
        this.inFavorite = inFavorite;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    /**
     * Returns the stored list by reference, and null unless filled in.
     */
    public List<PackageDetailDtos> getPackages() {
        return packages;
    }
}
