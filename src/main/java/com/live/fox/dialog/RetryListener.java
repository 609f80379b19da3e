package com.live.fox.dialog;

import android.view.View;

/**
 * The retry button of LotteryHistoryDialog5: loads the history again.
 */
public final class RetryListener implements View.OnClickListener {
    private final LotteryHistoryDialog5 host;

    public RetryListener(LotteryHistoryDialog5 host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.onRetryClick(view);
    }
}
