/*
 * LiveData observer that casts each new value to Boolean and passes it to
 * LoginCodeController.onStateChanged.
 */
package com.live.fox.ui.login;

import androidx.lifecycle.Observer;

public final class BooleanObserver implements Observer {
    private final LoginCodeController target;

    public BooleanObserver(LoginCodeController target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        target.onStateChanged((Boolean) obj);
    }
}
