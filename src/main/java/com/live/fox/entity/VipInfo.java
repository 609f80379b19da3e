package com.live.fox.entity;

/**
 * A VIP level and its price.
 */
public class VipInfo {

    private double price;

    public double getPrice() {
        return price;
    }
}
