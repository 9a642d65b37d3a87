/*
 * Read-only avatar, name, mobile and plateNum. It is Serializable, so CarOrderDto, which holds
 * one, can be serialized too.
 */
package com.jalromex.xjpai.model;

import java.io.Serializable;

public class Driver implements Serializable {
    private String avatar;
    private String name;
    private String mobile;
    private String plateNum;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPlateNum() {
        return plateNum;
    }
}
