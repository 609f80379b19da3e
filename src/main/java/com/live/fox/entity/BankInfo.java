/*
 * Read-only holder of one bound card: every field has a getter and none has a setter, so values
 * come only from outside filling, such as a parser.
 */
package com.live.fox.entity;

/**
 * A bound bank card with its owner, bank address and whether a cash password is set.
 */
public class BankInfo {

    /**
     * Held as text, so digits and any leading zeros stay exactly as received.
     */
    private String cardNo;
    private int bankCount;
    private String mobile;
    private String trueName;
    private String bankName;
    private String logs;
    /**
     * An int flag rather than a boolean; it stays 0 when never filled.
     */
    private int ishaveCashPwd;
    private long cardId;
    private String bankProvince;
    private String bankCity;
    private String bankSub;

    public String getCardNo() {
        return cardNo;
    }

    public int getBankCount() {
        return bankCount;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getLogs() {
        return logs;
    }

    public int getIshaveCashPwd() {
        return ishaveCashPwd;
    }

    public long getCardId() {
        return cardId;
    }

    public String getBankProvince() {
        return bankProvince;
    }

    public String getBankCity() {
        return bankCity;
    }

    public String getBankSub() {
        return bankSub;
    }
}
