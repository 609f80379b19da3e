/*
 * Pairs a String name with a Gift object; both fields are public and mutable.
 */
package com.live.fox.event.crowdfunding;

import com.live.fox.entity.Gift;

public class GiftItem {
    public String name;
    public Gift gift;

    public GiftItem(String name, Gift gift) {
        this.name = name;
        this.gift = gift;
    }
}
