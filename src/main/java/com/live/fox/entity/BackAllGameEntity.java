/*
 * Holds sixteen double balances: a total in allBalance and fifteen others named by short prefixes.
 * Each field has only a getter and a setter, so the class never derives allBalance from the rest.
 * Whatever total the caller sets is returned unchanged, even when it differs from the sum of the
 * other fifteen.
 */
package com.live.fox.entity;

public class BackAllGameEntity {
    /**
     * Every balance defaults to 0.0, so a balance that was never set reads the same as a real
     * zero.
     */
    private double agBalance;
    /**
     * Set on its own; for example, after setAgBalance(5.0), allBalance stays 0.0 until
     * setAllBalance is called.
     */
    private double allBalance;
    private double awcBalance;
    private double bgBalance;
    private double btiBalance;
    private double cfBalance;
    private double cmdBalance;
    private double fwBalance;
    private double kyBalance;
    private double obBalance;
    private double ppBalance;
    private double rsgBalance;
    private double sbBalance;
    private double scBalance;
    private double wwBalance;
    /**
     * Balances are binary doubles, so a caller summing them can see rounding: 0.1 plus 0.2 gives
     * 0.30000000000000004.
     */
    private double xgBalance;

    public double getAgBalance() {
        return agBalance;
    }

    public double getAllBalance() {
        return allBalance;
    }

    public double getAwcBalance() {
        return awcBalance;
    }

    public double getBgBalance() {
        return bgBalance;
    }

    public double getBtiBalance() {
        return btiBalance;
    }

    public double getCfBalance() {
        return cfBalance;
    }

    public double getCmdBalance() {
        return cmdBalance;
    }

    public double getFwBalance() {
        return fwBalance;
    }

    public double getKyBalance() {
        return kyBalance;
    }

    public double getObBalance() {
        return obBalance;
    }

    public double getPpBalance() {
        return ppBalance;
    }

    public double getRsgBalance() {
        return rsgBalance;
    }

    public double getSbBalance() {
        return sbBalance;
    }

    public double getScBalance() {
        return scBalance;
    }

    public double getWwBalance() {
        return wwBalance;
    }

    public double getXgBalance() {
        return xgBalance;
    }

    /**
     * Setters accept any double, including negative values, NaN and infinity; nothing here rejects
     * them.
     */
    public void setAgBalance(double agBalance) {
        this.agBalance = agBalance;
    }

    public void setAllBalance(double allBalance) {
        this.allBalance = allBalance;
    }

    public void setAwcBalance(double awcBalance) {
        this.awcBalance = awcBalance;
    }

    public void setBgBalance(double bgBalance) {
        this.bgBalance = bgBalance;
    }

    public void setBtiBalance(double btiBalance) {
        this.btiBalance = btiBalance;
    }

    public void setCfBalance(double cfBalance) {
        this.cfBalance = cfBalance;
    }

    public void setCmdBalance(double cmdBalance) {
        this.cmdBalance = cmdBalance;
    }

    public void setFwBalance(double fwBalance) {
        this.fwBalance = fwBalance;
    }

    public void setKyBalance(double kyBalance) {
        this.kyBalance = kyBalance;
    }

    public void setObBalance(double obBalance) {
        this.obBalance = obBalance;
    }

    public void setPpBalance(double ppBalance) {
        this.ppBalance = ppBalance;
    }

    public void setRsgBalance(double rsgBalance) {
        this.rsgBalance = rsgBalance;
    }

    public void setSbBalance(double sbBalance) {
        this.sbBalance = sbBalance;
    }

    public void setScBalance(double scBalance) {
        this.scBalance = scBalance;
    }

    public void setWwBalance(double wwBalance) {
        this.wwBalance = wwBalance;
    }

    public void setXgBalance(double xgBalance) {
        this.xgBalance = xgBalance;
    }
}
