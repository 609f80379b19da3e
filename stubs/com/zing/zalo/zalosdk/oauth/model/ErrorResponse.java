// Stand-in for the Zalo sign-in SDK (not served, a sign-in service): a failed sign-in.
package com.zing.zalo.zalosdk.oauth.model;

public class ErrorResponse {
    private final int errorCode;
    private final String errorMsg;
    private final String errorReason;

    public ErrorResponse(int errorCode, String errorMsg, String errorReason) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.errorReason = errorReason;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getErrorReason() {
        return errorReason;
    }
}
