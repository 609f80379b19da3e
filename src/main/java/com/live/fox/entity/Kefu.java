/*
 * Holds one contact's nickname, phone, icon, url, int type and customId, all read-only with no
 * setters.
 */
package com.live.fox.entity;

/**
 * A customer service contact.
 */
public class Kefu {

    private String nickname;
    private String phone;
    private String icon;
    private int type;
    /**
     * A long, so ids beyond the int range are kept.
     */
    private long customId;
    private String url;

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public long getCustomId() {
        return customId;
    }

    public String getUrl() {
        return url;
    }
}
