/*
 * Positive-button callback for the upgrade dialog; it calls onLevelUpConfirm, which dismisses the
 * dialog, raises the cached levelId by one and requests that level.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class LevelUpListener implements ActionDialog.ButtonClickListener {
    private final MyNobleActivity activity;

    public LevelUpListener(MyNobleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, ActionDialog dialog) {
        this.activity.onLevelUpConfirm(view, dialog);
    }
}
