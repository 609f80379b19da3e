package com.live.fox.ui.live.blessing;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

/**
 * Stateless singleton for a dialog button that only closes its dialog. Use INSTANCE; the
 * constructor is private.
 */
public final class BlessingDialogClickListener implements ActionDialog.ButtonClickListener {

    public static final BlessingDialogClickListener INSTANCE = new BlessingDialogClickListener();

    private BlessingDialogClickListener() {
    }

    @Override
    public final void onClick(View view, ActionDialog actionDialog) {
        actionDialog.dismiss();
    }
}
