/*
 * Holds two Strings, first and second, in public fields; neither is checked for null.
 */
package com.live.fox.event.crowdfunding;

public class StringPair {
    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
