/*
 * Describes one preview by id, owner uid, url, avatar address and status.
 */
package com.live.fox.entity;

/**
 * An anchor live preview that users can book.
 */
public class PreviewEntity {

    private int status;
    private long uid;
    private long id;
    private String url;
    private String avatarAddress;

    public int getStatus() {
        return status;
    }

    public long getUid() {
        return uid;
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getAvatarAddress() {
        return avatarAddress;
    }

    /**
     * The only setter, so status is the one value callers can change on an existing preview.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
