/*
 * Holds a quality title, a tips string and a check flag, all settable, so choices can be built in
 * code and one of them marked through check.
 */
package com.live.fox.entity;

/**
 * A video quality choice.
 */
public class HdEntity {

    private boolean check;
    private String title;
    private String tips;

    public boolean isCheck() {
        return check;
    }

    public String getTitle() {
        return title;
    }

    public String getTips() {
        return tips;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
