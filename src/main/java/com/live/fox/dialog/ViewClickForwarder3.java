/*
 * Forwards every click on the view it is attached to into the owning ActionSheetDialog's
 * onDeleteClick, passing the clicked view along.
 */
package com.live.fox.dialog;

import android.view.View;

public final  class ViewClickForwarder3 implements View.OnClickListener {
    private final ActionSheetDialog owner;

    public ViewClickForwarder3(ActionSheetDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onDeleteClick(view);
    }
}
