/*
 * Click listener that forwards every clicked View to LoginTabController.onViewClick.
 */
package com.live.fox.ui.login;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    private final LoginTabController target;

    public TabClickListener( LoginTabController target) {
        this.target = target;
    }

    @Override
    public final void onClick( View view) {
        this.target.onViewClick( view);
    }
}
