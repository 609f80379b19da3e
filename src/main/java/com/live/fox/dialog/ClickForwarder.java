package com.live.fox.dialog;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Sends each click to LotteryHistoryDialog.onReloadClick along with the clicked view.
 */
public final class ClickForwarder implements View.OnClickListener {
    @NonNull
    private final LotteryHistoryDialog target;

    public ClickForwarder(@NonNull LotteryHistoryDialog target) {
        this.target = target;
    }

    @Override
    public final void onClick(@NonNull View view) {
        target.onReloadClick(view);
    }
}
