/*
 * Forwards each click on a view to the cancel handler of the ActionSheetDialog passed in.
 */
package com.live.fox.dialog;

import android.view.View;

    public final class ViewClickForwarder implements View.OnClickListener {
    private final com.live.fox.dialog.ActionSheetDialog target;
    
    public ViewClickForwarder(com.live.fox.dialog.ActionSheetDialog target) {
        this.target = target;
    }
    
    @java.lang.Override
    public final void onClick(View view) {
        target.onCancelClick(view);
    }
}
