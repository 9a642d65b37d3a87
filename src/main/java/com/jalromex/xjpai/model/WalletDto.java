/*
 * Models a wallet response: a balance plus two lists of the same nested record type, one under
 * hasPush and one under hasRegistered. The nested hasPush class carries per-user purchase and
 * registration details, together with lists of package details and activity banners. Gson's
 * SerializedName annotation is applied to the package list, so the class is meant to be filled
 * from JSON by Gson. Its getters and setters simply store and return references.
 */
package com.jalromex.xjpai.model;

import com.google.gson.annotations.SerializedName;
import com.jalromex.xjpai.model.scenicspot.BannerListDto;
import com.jalromex.xjpai.model.scenicspot.PackageDetailDtos;

import java.util.List;

public class WalletDto {

    /**
     * Boxed Double, so it can be null when absent rather than defaulting to zero; unboxing a null
     * value throws NullPointerException.
     */
    private Double money;
    private List<hasPush> hasPush;
    /**
     * Reuses the hasPush record type, so registration entries share every field of the purchase
     * entries; which fields are filled depends on the data received.
     */
    private List<hasPush> hasRegistered;

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public List<hasPush> getHasPush() {
        return hasPush;
    }

    public void setHasPush(List<hasPush> hasPush) {
        this.hasPush = hasPush;
    }

    public List<hasPush> getHasRegistered() {
        return hasRegistered;
    }

    public void setHasRegistered(List<hasPush> hasRegistered) {
        this.hasRegistered = hasRegistered;
    }

    public static class hasPush {

        private String payTime; //购买礼包时间
        private String registeredTime; //用户注册时间
        private String nickName;
        private String avatar;
        private String packageId;
        private String packageName;
        private String specification;
        /**
         * Kept as a string, unlike the Double balance above, so any sum with money needs parsing
         * first.
         */
        private String returnMoney;//礼包返现是提成

        /**
         * package is a reserved word in Java, so no field can carry that name; the annotation maps
         * the JSON key "package" onto packageList.
         */
        @SerializedName("package")
        private List<PackageDetailDtos> packageList;
        private List<BannerListDto> activity;


        public List<BannerListDto> getActivity() {
            return activity;
        }

        public void setActivity(List<BannerListDto> activity) {
            this.activity = activity;
        }

        public List<PackageDetailDtos> getPackageList() {
            return packageList;
        }

        public void setPackageList(List<PackageDetailDtos> packageList) {
            this.packageList = packageList;
        }


        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getRegisteredTime() {
            return registeredTime;
        }

        public void setRegisteredTime(String registeredTime) {
            this.registeredTime = registeredTime;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getReturnMoney() {
            return returnMoney;
        }

        public void setReturnMoney(String returnMoney) {
            this.returnMoney = returnMoney;
        }

    }
}
