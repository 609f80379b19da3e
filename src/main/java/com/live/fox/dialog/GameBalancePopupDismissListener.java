package com.live.fox.dialog;

import android.widget.PopupWindow;

/**
 * Restores the window's alpha when the game balance popup closes.
 */
public final class GameBalancePopupDismissListener implements PopupWindow.OnDismissListener {
    private final GameBalancePopup owner;

    public GameBalancePopupDismissListener(GameBalancePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.restoreWindowAlpha();
    }
}
