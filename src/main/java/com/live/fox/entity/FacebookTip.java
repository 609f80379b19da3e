/*
 * Keeps a title and a content string, both readable and settable.
 */
package com.live.fox.entity;

/**
 * A tip shown when choosing a Facebook account.
 */
public class FacebookTip {

    /**
     * Both strings are null until their setters run.
     */
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
