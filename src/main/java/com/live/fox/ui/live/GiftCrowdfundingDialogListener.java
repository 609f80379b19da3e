/*
 * Each ActionDialog button click calls LiveGiftCrowdfundingDialog.onGiveConfirmed with the clicked
 * view and the dialog itself.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class GiftCrowdfundingDialogListener implements ActionDialog.ButtonClickListener {
    private final LiveGiftCrowdfundingDialog target;

    public GiftCrowdfundingDialogListener(LiveGiftCrowdfundingDialog target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view, ActionDialog dialog) {
        target.onGiveConfirmed(view, dialog);
    }
}
