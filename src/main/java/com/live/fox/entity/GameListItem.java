/*
 * Keeps a type id, a type name and a check flag, all settable, with getters for the id and the
 * name.
 */
package com.live.fox.entity;

/**
 * A game type of the all-games filter.
 */
public class GameListItem {

    private boolean check;
    private long id;
    private String typeName;

    public long getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
