/*
 * Stateless negative-button callback for the purchase dialog opened from tvFee; it calls
 * MyNobleActivity.onFeeCancel, which only dismisses the dialog, so nothing is bought.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class DismissNobleListener implements ActionDialog.ButtonClickListener {
    public static final DismissNobleListener INSTANCE = new DismissNobleListener();

    private DismissNobleListener() {
    }

    @Override
    public void onClick(View view, ActionDialog dialog) {
        MyNobleActivity.onFeeCancel(view, dialog);
    }
}
