package com.live.fox.dialog;

import android.view.View;

/**
 * The retry button of LotteryHistoryDialog2: loads the history again.
 */
public final class RetryClickListener implements View.OnClickListener {
    private final LotteryHistoryDialog2 host;

    public RetryClickListener(LotteryHistoryDialog2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.onRetryClick(view);
    }
}
