package com.live.fox.entity;

/**
 * A recharge channel.
 */
public class RechargeChannel {

    private boolean check;
    private String name;
    private String logs;
    private String channelImage;
    private int type;

    public boolean isCheck() {
        return check;
    }

    public String getName() {
        return name;
    }

    public String getLogs() {
        return logs;
    }

    public String getChannelImage() {
        return channelImage;
    }

    public int getType() {
        return type;
    }
}
