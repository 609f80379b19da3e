/*
 * Holds a game result notice with a gift name, a count, a number and a nickname. A type string
 * starts as "postGameResult" on every new instance. toString joins all five fields into one
 * readable line.
 */
package com.live.fox.entity;

public class MiniGameWsEntity {

    private String giftName;
    private int count;
    private int number;
    private String nickname;
    /**
     * Set by the field initialiser, so a new instance already carries this type even if setType is
     * never called; setType can replace it, including with null.
     */
    private String type = "postGameResult";

    public int getCount() {
        return count;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so an unset nickname prints
        // as nickname='null'.
        return "MiniGameWsEntity{" +
                "giftName='" + giftName + '\'' +
                ", count=" + count +
                ", number=" + number +
                ", nickname='" + nickname + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
