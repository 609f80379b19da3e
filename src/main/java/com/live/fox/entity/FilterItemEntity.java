/*
 * Keeps a read-only query type, type and name, plus a select flag. The select flag is the only
 * field with a setter, and it marks the chosen tab.
 */
package com.live.fox.entity;

import java.io.Serializable;

/**
 * A tab or sub-tab of the transaction filter.
 */
public class FilterItemEntity implements Serializable {

    private boolean select;
    private int queryType;
    private int type;
    private String name;

    public int getQueryType() {
        return queryType;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
