/*
 * Pairs a tab label with the list of LudanEntity items under it; both fields have no access
 * modifier and stay null until their setters run.
 */
package com.live.fox.entity;

import java.util.List;

public class LudanTabEntity {
    String tab;
    List<LudanEntity> entities;

    public List<LudanEntity> getEntities() {
        return entities;
    }

    public String getTab() {
        return tab;
    }

    public void setEntities(List<LudanEntity> entities) {
        this.entities = entities;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }
}
