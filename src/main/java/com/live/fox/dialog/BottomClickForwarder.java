/*
 * Adapts a view click into a call to onRetryClick on the LotteryHistoryDialog held from
 * construction, passing the clicked view along.
 */
package com.live.fox.dialog;

import android.view.View;

public final /* synthetic */ class BottomClickForwarder implements View.OnClickListener {
    private final LotteryHistoryDialog target;

    public /* synthetic */ BottomClickForwarder(LotteryHistoryDialog target) {
        this.target = target;
    }

    public final void onClick(View view) {
        this.target.onRetryClick(view);
    }
}
