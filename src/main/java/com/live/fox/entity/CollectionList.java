/*
 * Keeps two read-only ints, a match id and the record's own id, with no setters.
 */
package com.live.fox.entity;

/**
 * A collected (favourite) match.
 */
public class CollectionList {

    private int matchId;
    private int id;

    public int getMatchId() {
        return matchId;
    }

    public int getId() {
        return id;
    }
}
