package com.live.fox.dialog;

import android.widget.PopupWindow;

/**
 * Gives the activity window its full opacity back when the TurnQuestionPopup closes.
 */
public final class TurnQuestionDismissListener implements PopupWindow.OnDismissListener {
    private final TurnQuestionPopup popup;

    public TurnQuestionDismissListener(TurnQuestionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.restoreAlpha();
    }
}
