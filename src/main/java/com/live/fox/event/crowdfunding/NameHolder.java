/*
 * Holds one String name in a public field; null is accepted unchecked.
 */
package com.live.fox.event.crowdfunding;

public class NameHolder {
    public String name;

    public NameHolder(String name) {
        this.name = name;
    }
}
