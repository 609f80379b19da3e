package com.live.fox.entity;

/**
 * A bank supported for recharge.
 */
public class SupportBankEntity {

    private long id;
    private String bank;

    public long getId() {
        return id;
    }

    public String getBank() {
        return bank;
    }
}
