/*
 * Forwards each click on a view to the click handler of the ActionPanelDialog passed in at
 * construction.
 */
package com.live.fox.dialog;

import android.view.View;

    public final class ActionPanelClickForwarder implements View.OnClickListener {
    private final com.live.fox.dialog.ActionPanelDialog target;
    
    public ActionPanelClickForwarder(com.live.fox.dialog.ActionPanelDialog target) {
        this.target = target;
    }
    
    @java.lang.Override
    public final void onClick(View view) {
        target.onActionClick(view);
    }
}
