/*
 * Holds a serializable badge record: an int id, a name, a description and a logo location. Its
 * toString prints all four fields.
 */
package com.live.fox.entity;

import java.io.Serializable;

public class Badge implements Serializable {
    private String descript;
    private String logoUrl;
    private String name;
    /**
     * Defaults to 0 when never set, which toString prints as bid=0.
     */
    private int bid;

    public int getBid() {
        return bid;
    }

    public String getDescript() {
        return descript;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Prints the label "BadgeBean", not the class name, so text searches for "Badge{" will not
        // match. Null strings appear inside the quotes, as in name='null'.
        return "BadgeBean{" +
                "descript='" + descript + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", name='" + name + '\'' +
                ", bid=" + bid +
                '}';
    }
}
