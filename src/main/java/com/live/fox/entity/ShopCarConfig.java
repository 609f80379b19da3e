package com.live.fox.entity;

import java.io.Serializable;

/**
 * A purchase option of a car: days and price.
 */
public class ShopCarConfig implements Serializable {

    private int day;
    private double totalPrice;

    public int getDay() {
        return day;
    }

    public double getTotalPrice() {
        return totalPrice;
    }
}
