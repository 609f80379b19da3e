/*
 * Dialog button listener with no state, shared through one static instance. A click forwards the
 * clicked view and its ActionDialog to HttpObserver.onUpdateClick.
 */
package com.live.fox.rxcommon.http;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class ConfirmClickListener implements ActionDialog.ButtonClickListener {
    public static final ConfirmClickListener instance = new ConfirmClickListener();

    private ConfirmClickListener() {}

    @Override
    public final void onClick(View view, ActionDialog actionDialog) {
        HttpObserver.onUpdateClick(view, actionDialog);
    }
}
