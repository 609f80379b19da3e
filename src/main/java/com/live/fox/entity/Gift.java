/*
 * Holds a gift or prop's id, name, cover, tags, count, price, play type, status and car config
 * list. Only status can be set after loading.
 */
package com.live.fox.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A gift or prop of the gift panel.
 */
public class Gift implements Serializable {

    private int status;
    private int gid;
    private String cover;
    private String gname;
    private String tags;
    private int num;
    private int goldCoin;
    /**
     * Serializing a Gift also writes this list, so the list and its ShopCarConfig elements must be
     * Serializable whenever it is non-null.
     */
    private List<ShopCarConfig> carConfigResponseList;
    private int playType;

    public int getStatus() {
        return status;
    }

    public int getGid() {
        return gid;
    }

    public String getCover() {
        return cover;
    }

    public String getGname() {
        return gname;
    }

    public String getTags() {
        return tags;
    }

    public int getNum() {
        return num;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public List<ShopCarConfig> getCarConfigResponseList() {
        return carConfigResponseList;
    }

    public int getPlayType() {
        return playType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
