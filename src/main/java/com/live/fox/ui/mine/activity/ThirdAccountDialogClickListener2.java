/*
 * Shared ActionDialog button listener with no fields, created once as INSTANCE. Every tap, with
 * its view and dialog, goes to the static ThirdAccountActivity.onDialogButtonClick.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class ThirdAccountDialogClickListener2 implements ActionDialog.ButtonClickListener {
    public static final ThirdAccountDialogClickListener2 INSTANCE;
    
    private ThirdAccountDialogClickListener2() { }
    
    static {
        INSTANCE = new ThirdAccountDialogClickListener2();
    }
    
    @Override
    public final void onClick(View view, ActionDialog dialog) {
        ThirdAccountActivity.onDialogButtonClick(view, dialog);
    }
}
