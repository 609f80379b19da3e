/*
 * LiveData observer that casts every new value to Boolean and passes it to
 * LoginStateController.onStateChanged.
 */
package com.live.fox.ui.login;

import androidx.lifecycle.Observer;

public final class BooleanObserver2 implements Observer {
    private final LoginStateController target;

    public  BooleanObserver2(LoginStateController target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        this.target.onStateChanged( (Boolean) obj);
    }
}
