/*
 * Shared ActionDialog button listener with no fields, created once in the static block as
 * INSTANCE. Each tap goes to RechargeActivity.RechargeCallback.onDialogButtonClick with its view
 * and dialog.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class RechargeDialogClickListener3 implements ActionDialog.ButtonClickListener {
    public static final RechargeDialogClickListener3 INSTANCE;
    
    private RechargeDialogClickListener3() { }
    
    static {
        INSTANCE = new RechargeDialogClickListener3();
    }
    
    @Override
    public final void onClick(View view, ActionDialog dialog) {
        RechargeActivity.RechargeCallback.onDialogButtonClick(view, dialog);
    }
}
