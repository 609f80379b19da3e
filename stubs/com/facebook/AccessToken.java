// Stand-in for the Facebook login SDK (not served, a sign-in service): the token of a sign-in.
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
