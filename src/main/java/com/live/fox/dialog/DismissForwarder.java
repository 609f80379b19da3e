/*
 * Calls restoreAlpha on the owning TurnQuestionPopup whenever the PopupWindow it is registered on
 * is dismissed.
 */
package com.live.fox.dialog;

import android.widget.PopupWindow;

public final  class DismissForwarder implements PopupWindow.OnDismissListener {
    private final TurnQuestionPopup owner;

    public DismissForwarder(TurnQuestionPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        owner.restoreAlpha();
    }
}
