/*
 * Wraps a single int auth value, which is 0 until set.
 */
package com.live.fox.entity;

public class IsAuthEntity {
    int auth;

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }
}
