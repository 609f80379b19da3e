package com.live.fox.entity;

/**
 * The balance after a game wallet transfer.
 */
public class TransferBalance {

    private double balance;

    public double getBalance() {
        return balance;
    }
}
