/*
 * Dialog button listener with no state, shared through one static instance. A click forwards the
 * clicked view and its ActionDialog to HttpObserver.dismissDialog.
 */
package com.live.fox.rxcommon.http;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class CancelClickListener implements ActionDialog.ButtonClickListener {
    public static final CancelClickListener instance = new CancelClickListener();

    private CancelClickListener() {}

    @Override
    public final void onClick(View view, ActionDialog actionDialog) {
        HttpObserver.dismissDialog(view, actionDialog);
    }
}
