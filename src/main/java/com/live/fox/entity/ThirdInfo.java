/*
 * Describes one third-party account by icon, name, a type string and the flagBanging boolean read
 * through isFlagBanging; all fields are read-only.
 */
package com.live.fox.entity;

/**
 * A third-party account and whether it is bound.
 */
public class ThirdInfo {

    private String icon;
    private String name;
    private boolean flagBanging;
    private String type;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public boolean isFlagBanging() {
        return flagBanging;
    }

    public String getType() {
        return type;
    }
}
