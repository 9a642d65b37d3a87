/*
 * Holds one comment's author nickname and avatar, its creation time as text, its body and a list
 * of image strings, all read-only.
 */
package com.jalromex.xjpai.model.my;

import java.util.List;

public class CommentBean {
    private String nickName;
    private String avatar;
    private String createTime;
    private String content;
    private List<String> commentImgList;

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored list itself, not a copy, and null unless the field was filled in.
     */
    public List<String> getCommentImgList() {
        return commentImgList;
    }
}
