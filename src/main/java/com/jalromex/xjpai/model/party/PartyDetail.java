/*
 * Detail of one party: its ids, title, cover, tag, size, trip mode, address and description, plus
 * its member list. Both the outer class and the nested Users are Serializable. They must both be,
 * because serializing an object that holds a list of non-serializable elements fails with
 * NotSerializableException.
 */
package com.jalromex.xjpai.model.party;

import java.io.Serializable;
import java.util.List;

public class PartyDetail implements Serializable {
    private String id;
    private String groupId;
    private String title;
    private String cover;
    private String tag;
    private String tagName;
    private String num;
    private String tripMode;
    private String address;
    private String description;
    private List<Users> users;

    public String getId() {
        return id;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getTag() {
        return tag;
    }

    public String getTagName() {
        return tagName;
    }

    public String getNum() {
        return num;
    }

    public String getTripMode() {
        return tripMode;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public List<Users> getUsers() {
        return users;
    }

    /**
     * Because it is a static nested class, it needs no outer PartyDetail instance and holds no
     * hidden reference to one, so serializing a member does not drag the whole party along.
     */
    public static class Users implements Serializable {
        private String huanAcc;
        private String nickName;
        private String avatar;

        public String getHuanAcc() {
            return huanAcc;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
