/*
 * Describes one turntable prize by rate, order, a res flag and a props name; rate and order have
 * setters, while res and propsName are read-only.
 */
package com.live.fox.entity;

/**
 * A prize of the turntable.
 */
public class TurntableEntity {

    private int rate;
    private int order;
    private boolean res;
    private String propsName;

    public int getRate() {
        return rate;
    }

    public int getOrder() {
        return order;
    }

    public boolean isRes() {
        return res;
    }

    public String getPropsName() {
        return propsName;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
