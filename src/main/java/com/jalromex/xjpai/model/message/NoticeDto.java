/*
 * Read-only notice with id, title, content, createTime and creatorName, all strings; Serializable,
 * so it can be put in an Intent extra or a Bundle.
 */
package com.jalromex.xjpai.model.message;

import java.io.Serializable;

public class NoticeDto implements Serializable {
    private String id;
    private String title;
    private String content;
    private String createTime;
    private String creatorName;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatorName() {
        return creatorName;
    }
}
