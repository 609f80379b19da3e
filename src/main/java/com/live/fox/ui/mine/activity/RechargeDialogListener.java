/*
 * ActionDialog button listener that passes the tapped view and the dialog to onDialogClick on the
 * RechargeActivity held from construction.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class RechargeDialogListener implements ActionDialog.ButtonClickListener {
    public RechargeDialogListener(RechargeActivity activity) {
        this.activity = activity;
    }
    
    private final RechargeActivity activity;
    
    @Override
    public final void onClick(View view, ActionDialog dialog) {
        activity.onDialogClick(view, dialog);
    }
}
