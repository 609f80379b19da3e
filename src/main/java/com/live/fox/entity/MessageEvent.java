/*
 * An event object that carries a type code with an optional payload: a string message, a name, a
 * times count, a total and a list of LotteryItem entries. Constructors of growing arity fill more
 * fields. Whatever a constructor leaves out keeps its default, so times stays 1, total 0, data and
 * name null, and payList an empty ArrayList.
 */
package com.live.fox.entity;

import com.live.fox.entity.response.LotteryItem;

import java.util.ArrayList;
import java.util.List;

public class MessageEvent {
    /**
     * A type code of 110 that callers can pass as the type argument; nothing in this class
     * compares against it.
     */
    public static final int APPEND_BET_TYPE = 110;
    private String data;
    /**
     * Unlike the other fields, type has no access modifier, so classes in this package can read or
     * write it without the accessors.
     */
    int type;
    private int times = 1;
    private int total;
    private String name;
    private List<LotteryItem> payList = new ArrayList<>();

    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, int total) {
        this.type = type;
        this.total = total;
    }

    public MessageEvent(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public MessageEvent(int type, String data, int times) {
        this.type = type;
        this.data = data;
        this.times = times;
    }

    public MessageEvent(int type, String data, String name, int times) {
        this.type = type;
        this.data = data;
        this.name = name;
        this.times = times;
    }

    /**
     * Stores the caller's list reference itself, so passing null makes getPayList return null, and
     * later edits to the caller's list show through here.
     */
    public MessageEvent(int type, String data, String name, int times, int total, List<LotteryItem> payList) {
        this.type = type;
        this.data = data;
        this.name = name;
        this.times = times;
        this.total = total;
        this.payList = payList;
    }

    /**
     * getMessage and setMessage read and write the data field; there is no getData accessor.
     */
    public String getMessage() {
        return this.data;
    }

    public String getName() {
        return this.name;
    }

    public List<LotteryItem> getPayList() {
        return this.payList;
    }

    public int getTimes() {
        return this.times;
    }

    public int getTotal() {
        return this.total;
    }

    public int getType() {
        return this.type;
    }

    public void setMessage(String data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayList(List<LotteryItem> payList) {
        this.payList = payList;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(int type) {
        this.type = type;
    }
}
