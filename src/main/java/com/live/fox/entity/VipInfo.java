package com.live.fox.entity;

/**
 * A VIP level and its price.
 */
public class VipInfo {

    private long price;

    public long getPrice() {
        return price;
    }
}
