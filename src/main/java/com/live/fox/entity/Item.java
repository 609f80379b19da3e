/*
 * Lets one list mix entries copied from a CenterUserAssetsPlusVOSBean with entries carrying only a
 * groupName, told apart by type (ITEM is 0, SECTION is 1).
 */
package com.live.fox.entity;

public class Item extends RecordEntity.CenterUserAssetsPlusVOSBean {
    public static final int ITEM = 0;
    public static final int SECTION = 1;

    public int type;
    public String groupName;

    public Item(int type, RecordEntity.CenterUserAssetsPlusVOSBean centerUserAssetsPlusVOSBean) {
        super(centerUserAssetsPlusVOSBean);
        this.type = type;
    }

    public Item(int type, String groupName) {
        // This form gives the parent null instead of a bean to copy.
        super(null);
        this.type = type;
        this.groupName = groupName;
    }

    @Override
    public String toString() {
        return "Item{" +
                "groupName='" + groupName + '\'' +
                ", type=" + type +
                '}';
    }
}
