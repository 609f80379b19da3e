package com.live.fox.entity;

/**
 * The token returned for a Facebook sign-in.
 */
public class FacebookLogin {

    private String token;

    public String getToken() {
        return token;
    }
}
