/*
 * Each ActionDialog button click calls onDialogButtonClick on the
 * PlayLiveActivity.DialogClickHandler held here, passing the clicked view and the dialog.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class PlayLiveGiftDialogClickListener implements ActionDialog.ButtonClickListener {
    private final PlayLiveActivity.DialogClickHandler target;

    public PlayLiveGiftDialogClickListener(PlayLiveActivity.DialogClickHandler target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view, ActionDialog dialog) {
        target.onDialogButtonClick(view, dialog);
    }
}
