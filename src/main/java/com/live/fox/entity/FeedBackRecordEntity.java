/*
 * Records one feedback entry with its order number, content, photo field and times, plus the
 * reply's user, content and time. Only status can change after loading, through its setter. It is
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape.
 * Adding or removing fields therefore stops older serialized copies from being read.
 */
package com.live.fox.entity;

import java.io.Serializable;

/**
 * A feedback the user sent and its reply; status 1 means an unread reply.
 */
public class FeedBackRecordEntity implements Serializable {

    private int status;
    private String icon;
    private String name;
    private String businessOrderNum;
    private String content;
    private String photoAlbum;
    /**
     * createTime and replyTime are Strings, not numeric timestamps.
     */
    private String createTime;
    private String replyUser;
    private String replyContent;
    private String replyTime;
    private long id;

    public int getStatus() {
        return status;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getBusinessOrderNum() {
        return businessOrderNum;
    }

    public String getContent() {
        return content;
    }

    public String getPhotoAlbum() {
        return photoAlbum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReplyUser() {
        return replyUser;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public long getId() {
        return id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
