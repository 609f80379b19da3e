/*
 * Keeps a userId and userName together as two public Strings, both unchecked.
 */
package com.live.fox.event.crowdfunding;

public class UserPairHolder {
    public String userId;
    public String userName;

    public UserPairHolder(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }
}
