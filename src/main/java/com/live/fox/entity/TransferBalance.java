package com.live.fox.entity;

/**
 * The balance after a game wallet transfer.
 */
public class TransferBalance {

    private int balance;

    public int getBalance() {
        return balance;
    }
}
