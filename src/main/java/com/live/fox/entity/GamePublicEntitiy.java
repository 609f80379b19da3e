package com.live.fox.entity;

/**
 * A game wallet answer: balance and game URL.
 */
public class GamePublicEntitiy {

    private double balance;
    private String url;

    public double getBalance() {
        return balance;
    }

    public String getUrl() {
        return url;
    }
}
