/*
 * Describes one guide for a listing: id, name, avatar, price, grade, gender and age. All of these
 * are Serializable Strings, so price and age must be parsed before any arithmetic or comparison.
 */
package com.jalromex.xjpai.model.party;

import java.io.Serializable;

public class GuideDto implements Serializable {
    private String id;
    private String name;
    private String avatar;
    private String price;
    private String grade;
    private String gender;
    private String age;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPrice() {
        return price;
    }

    public String getGrade() {
        return grade;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }
}
