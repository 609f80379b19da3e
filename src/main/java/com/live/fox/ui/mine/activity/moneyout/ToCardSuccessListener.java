/*
 * Reacts to a successful BankCardDialog by having MoneyOutToCardActivity load its bank card again,
 * so the activity refreshes its card data after the dialog reports success.
 */
package com.live.fox.ui.mine.activity.moneyout;

import com.live.fox.dialog.BankCardDialog;

public final class ToCardSuccessListener implements BankCardDialog.SuccessListener {

	private final MoneyOutToCardActivity activity;

	public ToCardSuccessListener(MoneyOutToCardActivity moneyOutToCardActivity) {
		this.activity = moneyOutToCardActivity;
	}

	@Override
	public final void onSuccess() {
		activity.loadBankCard();
	}
}
