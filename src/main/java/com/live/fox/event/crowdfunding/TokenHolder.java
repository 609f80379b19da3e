/*
 * Holds one String token in a public field; the constructor accepts null unchecked.
 */
package com.live.fox.event.crowdfunding;

public class TokenHolder {
    public String token;

    public TokenHolder(String token) {
        this.token = token;
    }
}
