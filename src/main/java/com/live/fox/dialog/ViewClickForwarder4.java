/*
 * Routes a view click to LotteryHistoryDialog4.onRetryClick with the clicked view; it holds
 * nothing but the host.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ViewClickForwarder4 implements View.OnClickListener {
    private final LotteryHistoryDialog4 host;

    public ViewClickForwarder4(LotteryHistoryDialog4 host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.onRetryClick(v);
    }
}
