/*
 * Stateless ActionDialog button listener shared through INSTANCE; each click calls the static
 * PlayLiveActivity.DialogClickHandler.dismissDialog with the view and the dialog.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class PlayLiveDialogClickListener implements ActionDialog.ButtonClickListener {
    public static final PlayLiveDialogClickListener INSTANCE = new PlayLiveDialogClickListener();

    private PlayLiveDialogClickListener() {
    }

    @Override
    public final void onClick(View view, ActionDialog dialog) {
        PlayLiveActivity.DialogClickHandler.dismissDialog(view, dialog);
    }
}
