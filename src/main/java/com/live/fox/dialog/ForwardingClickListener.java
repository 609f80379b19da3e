/*
 * Action-dialog button listener that passes the clicked view and its dialog unchanged to
 * onRechargeClick on the BuyCarDialog given at construction.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ForwardingClickListener implements ActionDialog.ButtonClickListener {

    private final BuyCarDialog handler;

    public ForwardingClickListener(BuyCarDialog handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View v, ActionDialog dialog) {
        handler.onRechargeClick(v, dialog);
    }
}
