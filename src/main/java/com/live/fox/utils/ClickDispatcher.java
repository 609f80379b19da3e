/*
 * Shared stateless listener for ActionDialog buttons: every click forwards the clicked view and
 * the dialog to NetworkDialogHelper.openSettings.
 */
package com.live.fox.utils;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class ClickDispatcher implements ActionDialog.ButtonClickListener {
    public static final ClickDispatcher INSTANCE = new ClickDispatcher();

    private ClickDispatcher() {}

    @Override
    public final void onClick(View view, ActionDialog dialog) {
        NetworkDialogHelper.openSettings(view, dialog);
    }
}
