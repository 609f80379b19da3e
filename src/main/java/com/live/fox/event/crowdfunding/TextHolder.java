/*
 * Wraps a single String text in a public field set by the constructor.
 */
package com.live.fox.event.crowdfunding;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
