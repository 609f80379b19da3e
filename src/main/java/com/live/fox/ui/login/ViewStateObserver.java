/*
 * LiveData observer that passes the View fixed at construction, with each new value cast to
 * Boolean, to LoginCodeController.onViewStateChanged, so one controller method can serve several
 * views.
 */
package com.live.fox.ui.login;

import android.view.View;

import androidx.lifecycle.Observer;

public final class ViewStateObserver implements Observer {
    private final LoginCodeController target;
    private final View view;

    public ViewStateObserver(LoginCodeController target, View view) {
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onChanged(Object obj) {
        this.target.onViewStateChanged(this.view, (Boolean) obj);
    }
}
