/*
 * Holds one text per language code (TW, CN, YN, THAI, EN) and picks the one matching the code that
 * LocaleUtils.getLanguageCode() currently returns.
 */
package com.live.fox.entity;

import com.live.fox.language.LocaleUtils;

public class LanguageUtilsEntity {

    private String TW;
    private String CN;
    private String YN;
    private String THAI;
    private String EN;

    public String getTW() {
        return TW;
    }

    public void setTW(String TW) {
        this.TW = TW;
    }

    public String getCN() {
        return CN;
    }

    public void setCN(String CN) {
        this.CN = CN;
    }

    public String getYN() {
        return YN;
    }

    public void setYN(String YN) {
        this.YN = YN;
    }

    public String getTHAI() {
        return THAI;
    }

    public void setTHAI(String THAI) {
        this.THAI = THAI;
    }

    public String getEN() {
        return EN;
    }

    public void setEN(String EN) {
        this.EN = EN;
    }

    /**
     * Matches the current code case-sensitively against the five field names and returns that
     * field; any other code skips every case and leaves the empty string. For example, code "EN"
     * returns getEN(), which is null if EN was never set. A null code makes the String switch
     * throw NullPointerException.
     */
    public static String getLanguage(LanguageUtilsEntity languageUtilsEntity){
        String name = "";
        String languageCode = LocaleUtils.getLanguageCode();
        switch (languageCode) {
            case "CN":
                name = languageUtilsEntity.getCN();
                break;
            case "TW":
                name = languageUtilsEntity.getTW();
                break;
            case "THAI":
                name = languageUtilsEntity.getTHAI();
                break;
            case "YN":
                name = languageUtilsEntity.getYN();
                break;
            case "EN":
                name = languageUtilsEntity.getEN();
                break;
        }
        return name;
    }
}
