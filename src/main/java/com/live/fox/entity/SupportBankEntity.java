package com.live.fox.entity;

/**
 * A bank supported for recharge.
 */
public class SupportBankEntity {

    private String bank;

    public String getBank() {
        return bank;
    }
}
