/*
 * Routes each click on the view it is attached to into LiveActionPanel.onSecondaryClick.
 */
package com.live.fox.ui.live;

import android.view.View;

public final class LiveActionPanelSecondaryClickListener implements View.OnClickListener {
    private final LiveActionPanel target;

    public LiveActionPanelSecondaryClickListener(LiveActionPanel target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        target.onSecondaryClick(view);
    }
}
