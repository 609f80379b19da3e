/*
 * Shared, stateless ActionDialog button listener that hands each click and its dialog to
 * DialogHelper.onBalanceCancelClick.
 */
package com.live.fox.dialog;

import android.view.View;

public final class DialogClickListener implements ActionDialog.ButtonClickListener {

    public static final DialogClickListener instance = new DialogClickListener();

    private DialogClickListener() {}

    @Override
    public final void onClick(View view, ActionDialog dialog) {
        DialogHelper.onBalanceCancelClick(view, dialog);
    }
}
