// Stand-in for the Facebook login SDK (not served, a sign-in service): a failed sign-in.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
