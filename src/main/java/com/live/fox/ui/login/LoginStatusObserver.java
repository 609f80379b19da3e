/*
 * LiveData observer that casts each new value to Boolean and passes it to
 * LoginActivity.onLoginStatusChanged.
 */
package com.live.fox.ui.login;

import androidx.lifecycle.Observer;

public final class LoginStatusObserver implements Observer {
    private final LoginActivity target;

    public LoginStatusObserver( LoginActivity target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        this.target.onLoginStatusChanged(( Boolean) o);
    }
}
