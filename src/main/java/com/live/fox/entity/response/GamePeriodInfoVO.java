package com.live.fox.entity.response;

/**
 * The current period of a lottery game: its expect, length and seconds left.
 */
public class GamePeriodInfoVO {

    private int timelong;
    private String expect;
    private String name;
    private int down_time;

    public int getTimelong() {
        return timelong;
    }

    public String getExpect() {
        return expect;
    }

    public String getName() {
        return name;
    }

    public int getDown_time() {
        return down_time;
    }
}
