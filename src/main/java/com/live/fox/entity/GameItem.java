/*
 * Holds one game's ids, URLs, plain and nameI18N names, icon, background and type, plus official,
 * hot and collect int flags. collectFlag alone has a setter, so a collect toggle updates this
 * object in place.
 */
package com.live.fox.entity;

/**
 * A game entry of the game hall.
 */
public class GameItem {

    /**
     * Stored as an int rather than a boolean.
     */
    private int collectFlag;
    private int type;
    private String gameId;
    private String gameUrl;
    private String name;
    private String icon;
    private String nameI18N;
    private String bgUrl;
    private int official;
    private int hotFlag;

    public int getCollectFlag() {
        return collectFlag;
    }

    public int getType() {
        return type;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getNameI18N() {
        return nameI18N;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public int getOfficial() {
        return official;
    }

    public int getHotFlag() {
        return hotFlag;
    }

    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }
}
