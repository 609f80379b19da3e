/*
 * Holds a panel page's gift list and two language title strings, chLan and ynLan.
 */
package com.live.fox.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A gift panel page: its title and the gifts on it.
 */
public class PropGiftEntity {

    private List<Gift> propBaseResponses;
    private String chLan;
    private String ynLan;

    public List<Gift> getPropBaseResponses() {
        return propBaseResponses;
    }

    public String getChLan() {
        return chLan;
    }

    public void setPropBaseResponses(List<Gift> propBaseResponses) {
        this.propBaseResponses = propBaseResponses;
    }

    public void setChLan(String chLan) {
        this.chLan = chLan;
    }

    /**
     * ynLan has a setter but no getter, so the shown code can store it but never read it back.
     */
    public void setYnLan(String ynLan) {
        this.ynLan = ynLan;
    }
}
