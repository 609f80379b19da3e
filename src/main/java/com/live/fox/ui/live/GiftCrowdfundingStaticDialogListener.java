/*
 * Stateless ActionDialog button listener shared through INSTANCE; the private constructor blocks
 * other instances, and each click calls the static LiveGiftCrowdfundingDialog.dismissDialog.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class GiftCrowdfundingStaticDialogListener implements ActionDialog.ButtonClickListener {
    public static final GiftCrowdfundingStaticDialogListener INSTANCE = new GiftCrowdfundingStaticDialogListener();

    private GiftCrowdfundingStaticDialogListener() {
    }

    @Override
    public final void onClick(View view, ActionDialog dialog) {
        LiveGiftCrowdfundingDialog.dismissDialog(view, dialog);
    }
}
