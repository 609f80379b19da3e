/*
 * Holds one process-wide list of Anchor objects; addAnchor appends them in call order and
 * getAnchors hands out that live list.
 */
package com.live.fox.utils;

import com.live.fox.cache.CacheLock;
import com.live.fox.entity.Anchor;

import java.util.ArrayList;

public class AnchorList {
    public AnchorList(){}

    private static AnchorList instance;
    /**
     * Double-checked lazy creation, locked on CacheLock's class; the public constructor still
     * allows separate instances, each with its own list.
     */
    public static AnchorList getInstance(){
        if (instance==null) {
            synchronized (CacheLock.class) {
                if (instance == null) {
                    instance = new AnchorList();
                }
            }
        }
        return instance;
    }

    public ArrayList<Anchor> getAnchors() {
        return anchors;
    }

    private final ArrayList<Anchor> anchors;

    {
        anchors=new ArrayList<>();
    }

    public void addAnchor(Anchor anchor){
        anchors.add(anchor);
    }
}
