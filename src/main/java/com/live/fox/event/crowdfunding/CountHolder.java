/*
 * Carries one public, mutable int count, set through the constructor.
 */
package com.live.fox.event.crowdfunding;

public class CountHolder {
    public int count;

    public CountHolder(int count) {
        this.count = count;
    }
}
