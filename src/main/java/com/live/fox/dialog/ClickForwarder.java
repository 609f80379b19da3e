package com.live.fox.dialog;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Sends each click to LotteryPageDialog.onReloadClick along with the clicked view.
 */
public final class ClickForwarder implements View.OnClickListener {
    @NonNull
    private final LotteryPageDialog target;

    public ClickForwarder(@NonNull LotteryPageDialog target) {
        this.target = target;
    }

    @Override
    public final void onClick(@NonNull View view) {
        target.onReloadClick(view);
    }
}
