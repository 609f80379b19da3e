/*
 * Holds one notice's content and its creation time as a long, both read-only.
 */
package com.live.fox.entity;

/**
 * An official notice.
 */
public class SysNotice {

    private long createTime;
    private String content;

    public long getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
