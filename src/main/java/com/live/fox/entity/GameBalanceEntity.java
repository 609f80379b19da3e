/*
 * Holds one wallet's balance text, type, name, exchange ratio and logo, plus check and refresh
 * flags for UI state. balance and the two flags are the only settable fields, so a balance can be
 * replaced without rebuilding the entry.
 */
package com.live.fox.entity;

import java.io.Serializable;

/**
 * The balance of one game wallet, with its exchange ratio.
 */
public class GameBalanceEntity implements Serializable {

    private boolean check;
    private boolean refresh;
    /**
     * Stored as a String rather than a number.
     */
    private String balance;
    private int type;
    private String gameName;
    private String gameExchangeRatio;
    private String gameLogo;

    public boolean isCheck() {
        return check;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public String getBalance() {
        return balance;
    }

    public int getType() {
        return type;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameExchangeRatio() {
        return gameExchangeRatio;
    }

    public String getGameLogo() {
        return gameLogo;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
