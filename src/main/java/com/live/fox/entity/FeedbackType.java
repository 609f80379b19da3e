/*
 * Describes a read-only category: a name, an icon, a numeric id and an associate int, with no
 * setters.
 */
package com.live.fox.entity;

/**
 * A feedback category.
 */
public class FeedbackType {

    private String name;
    private String icon;
    private int id;
    private int associate;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getAssociate() {
        return associate;
    }
}
