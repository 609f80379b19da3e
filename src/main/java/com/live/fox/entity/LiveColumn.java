package com.live.fox.entity;

/**
 * A live list column.
 */
public class LiveColumn {

    private String name;

    public String getName() {
        return name;
    }
}
