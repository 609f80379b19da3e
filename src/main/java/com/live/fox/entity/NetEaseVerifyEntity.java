package com.live.fox.entity;

/**
 * The captcha settings served for verification.
 */
public class NetEaseVerifyEntity {

    private String verificationNo;
    private int language;

    public String getVerificationNo() {
        return verificationNo;
    }

    public int getLanguage() {
        return language;
    }
}
