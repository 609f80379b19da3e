package com.live.fox.dialog;

import android.os.Bundle;

/**
 * Draw history of the five-ball lotteries (txssc): the history list of LotteryHistoryDialog with
 * five-ball rows.
 */
public class SscDetailDialog extends LotteryHistoryDialog {

    public static SscDetailDialog newInstance(String lotteryName, String nickName) {
        SscDetailDialog dialog = new SscDetailDialog();
        Bundle arguments = new Bundle();
        arguments.putString("lotteryName", lotteryName);
        arguments.putString("nickName", nickName);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void initRecycler() {
        setupList();
    }
}
