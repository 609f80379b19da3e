/*
 * Describes one play method by a name string, a string id and an int methodMut, all read-only.
 */
package com.live.fox.entity;

/**
 * A play method of a lottery game.
 */
public class YnEntity {

    private String methodName;
    private String methodId;
    private int methodMut;

    public String getMethodName() {
        return methodName;
    }

    public String getMethodId() {
        return methodId;
    }

    public int getMethodMut() {
        return methodMut;
    }
}
