/*
 * Holds a level and experience snapshot: a current level, an experience count, a text field, and a
 * second level paired with its own experience value.
 */
package com.live.fox.entity;

public class UserExpEntity {

    private String copyWriting;
    private int curLevel;
    /**
     * This is a double while exp is an int, so comparing the two promotes exp to double.
     */
    private double downExp;
    private int downLevel;
    private int exp;

    public String getCopyWriting() {
        return copyWriting;
    }

    public int getCurLevel() {
        return curLevel;
    }

    public double getDownExp() {
        return downExp;
    }

    public int getDownLevel() {
        return downLevel;
    }

    public int getExp() {
        return exp;
    }

    public void setCopyWriting(String copyWriting) {
        this.copyWriting = copyWriting;
    }

    public void setCurLevel(int curLevel) {
        this.curLevel = curLevel;
    }

    public void setDownExp(double downExp) {
        this.downExp = downExp;
    }

    public void setDownLevel(int downLevel) {
        this.downLevel = downLevel;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }
}
