/*
 * Sends a click to LotteryBetDialog.onExtendClick with both the view stored at construction and
 * the view actually clicked.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    private final LotteryBetDialog handler;
    private final View view;

    public ViewClickListener(LotteryBetDialog handler, View view) {
        this.handler = handler;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        handler.onExtendClick(this.view, view);
    }
}
