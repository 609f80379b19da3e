/*
 * Hands ActionDialog button clicks, with the clicked view and dialog, to
 * DialogHelper.handleButtonClick along with the Context captured at construction.
 */
package com.live.fox.dialog;

import android.content.Context;
import android.view.View;

public final class RegisterClickListener implements ActionDialog.ButtonClickListener {
    private final Context context;

    public RegisterClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view, ActionDialog actionDialog) {
        DialogHelper.onReLoginClick(context, view, actionDialog);
    }
}
