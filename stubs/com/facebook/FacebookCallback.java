// Stand-in for the Facebook login SDK (not served, a sign-in service): the sign-in's outcome.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
