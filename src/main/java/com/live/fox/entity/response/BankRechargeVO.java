package com.live.fox.entity.response;

/**
 * A USDT recharge order: the address to pay to and the time allowed.
 */
public class BankRechargeVO {

    private int time;
    private String usdtAddress;

    public int getTime() {
        return time;
    }

    public String getUsdtAddress() {
        return usdtAddress;
    }
}
