/*
 * Click listener that forwards every clicked View to LoginActivity.onViewClick.
 */
package com.live.fox.ui.login;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    private final LoginActivity target;

    public LoginClickListener( LoginActivity target) {
        this.target = target;
    }

    @Override
    public final void onClick( View view) { target.onViewClick(view);
    }
}
