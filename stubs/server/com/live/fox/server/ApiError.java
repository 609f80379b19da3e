/*
 * Part of the stand-in for the app's backend server: a refused call, answered with the server's
 * error code and message in the usual envelope.
 */
package com.live.fox.server;

final class ApiError extends RuntimeException {

    /** Not signed in. */
    static final int NOT_LOGGED_IN = 2008;
    /** The token is unknown or expired; the app then signs the user out. */
    static final int TOKEN_EXPIRED = 992;
    /** The account is stopped. */
    static final int ACCOUNT_STOPPED = 993;
    /** Not enough gold coins. */
    static final int NO_BALANCE = 4003;
    /** Any other refusal. */
    static final int FAILED = 1;

    final int code;

    ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    static ApiError bad(String msg) {
        return new ApiError(FAILED, msg);
    }
}
