/*
 * Groups two lists of LianTongDto items (top and discount) with two nested beans, ShopOneBean and
 * BannerBean, each holding a single string; BannerBean also holds one untyped value. Every setter
 * stores the reference it receives, so lists passed in stay shared with the caller.
 */
package com.jalromex.xjpai.model;

import java.util.List;

public class UnicomExclusiveDto {

    /**
     * Neither list gets a default, so each stays null until set and the getters return it as is.
     */
    private List<LianTongDto> top;
    private List<LianTongDto> discount;
    private ShopOneBean shopOne;
    private BannerBean banner;

    public List<LianTongDto> getTop() {
        return top;
    }

    public void setTop(List<LianTongDto> top) {
        this.top = top;
    }

    public List<LianTongDto> getDiscount() {
        return discount;
    }

    public void setDiscount(List<LianTongDto> discount) {
        this.discount = discount;
    }

    public ShopOneBean getShopOne() {
        return shopOne;
    }

    public void setShopOne(ShopOneBean shopOne) {
        this.shopOne = shopOne;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public static class ShopOneBean {

        private String unicomBaneer;

        public String getUnicomBaneer() {
            return unicomBaneer;
        }

        public void setUnicomBaneer(String unicomBaneer) {
            this.unicomBaneer = unicomBaneer;
        }
    }

    public static class BannerBean {

        private String baneer; //联通专享banner图
        /**
         * Typed as Object, so callers receive it untyped and must check its runtime type before
         * casting.
         */
        private Object unicomLikeSite;

        public String getBaneer() {
            return baneer;
        }

        public void setBaneer(String baneer) {
            this.baneer = baneer;
        }

        public Object getUnicomLikeSite() {
            return unicomLikeSite;
        }

        public void setUnicomLikeSite(Object unicomLikeSite) {
            this.unicomLikeSite = unicomLikeSite;
        }
    }
}
