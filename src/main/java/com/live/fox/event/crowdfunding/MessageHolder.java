/*
 * Wraps a single String message in a public field set by the constructor.
 */
package com.live.fox.event.crowdfunding;

public class MessageHolder {
    public String message;

    public MessageHolder(String message) {
        this.message = message;
    }
}
