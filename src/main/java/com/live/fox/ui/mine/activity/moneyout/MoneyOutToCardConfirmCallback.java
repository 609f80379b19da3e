/*
 * Password-dialog callback that, on confirm, calls submitWithdraw, which reads the activity's USDT
 * amount and password fields at that moment.
 */
package com.live.fox.ui.mine.activity.moneyout;

import com.live.fox.dialog.PasswordDialog;

public final class MoneyOutToCardConfirmCallback implements PasswordDialog.PasswordDialogCallback {
    private final MoneyOutToCardActivity activity;

    public MoneyOutToCardConfirmCallback(MoneyOutToCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.submitWithdraw();
    }
}
