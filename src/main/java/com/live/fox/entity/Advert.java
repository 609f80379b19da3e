package com.live.fox.entity;

/**
 * An advert or notice: its type, content, jump URL and how the URL opens (openWay 0 in the app).
 */
public class Advert {

    private int type;
    private String jumpUrl;
    private int openWay;
    private String content;
    private String id;

    public int getType() {
        return type;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getOpenWay() {
        return openWay;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }
}
