/*
 * Routes each click on the view it is attached to into LiveActionPanel.onPrimaryClick.
 */
package com.live.fox.ui.live;

import android.view.View;

public final class LiveActionPanelPrimaryClickListener implements View.OnClickListener {
    private final LiveActionPanel target;

    public LiveActionPanelPrimaryClickListener(LiveActionPanel target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        target.onPrimaryClick(view);
    }
}
