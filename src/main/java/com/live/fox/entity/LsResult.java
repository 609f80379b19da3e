/*
 * Plain holder for one result entry, with a label, id, lottery name, result values as strings and
 * a nickname, and no logic beyond getters and setters.
 */
package com.live.fox.entity;

import java.util.List;

public class LsResult {

    private String expect;

    private int id;

    private String lotteryName;

    /**
     * The getter returns this list itself, so changes made through it show up in this object; an
     * unset list is null, not empty.
     */
    private List<String> lotteryResult;

    private String nickName;

    public String getExpect() {
        return expect;
    }

    public int getId() {
        return id;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public List<String> getLotteryResult() {
        return lotteryResult;
    }

    public String getNickName() {
        return nickName;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public void setLotteryResult(List<String> lotteryResult) {
        this.lotteryResult = lotteryResult;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
