/*
 * LiveData observer that casts each new value to String and passes it to
 * LoginActivity.onStringChanged.
 */
package com.live.fox.ui.login;

import androidx.lifecycle.Observer;

public final class StringObserver implements Observer {
    private final LoginActivity target;

    public StringObserver( LoginActivity target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        this.target.onStringChanged((String) obj);
    }
}
