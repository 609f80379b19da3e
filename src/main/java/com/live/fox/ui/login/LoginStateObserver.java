/*
 * LiveData observer that casts each new value to Boolean and passes it to
 * LoginActivity.onLoginStateChanged.
 */
package com.live.fox.ui.login;

import androidx.lifecycle.Observer;

public final class LoginStateObserver implements Observer {
    private final LoginActivity target;

    public LoginStateObserver( LoginActivity target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        this.target.onLoginStateChanged(( Boolean) obj);
    }
}
