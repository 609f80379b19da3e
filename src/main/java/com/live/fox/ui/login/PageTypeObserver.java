/*
 * LiveData observer that casts each new value to LoginPageType and passes it to
 * LoginActivity.onPageTypeChanged.
 */
package com.live.fox.ui.login;

import androidx.lifecycle.Observer;

public final class PageTypeObserver implements Observer {
    private final  LoginActivity target;

    public PageTypeObserver(LoginActivity target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object loginPageType) {
        this.target.onPageTypeChanged((LoginPageType) loginPageType);
    }
}
