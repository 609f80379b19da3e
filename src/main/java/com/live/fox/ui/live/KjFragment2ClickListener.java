package com.live.fox.ui.live;

import android.view.View;

/**
 * Sends every click to KjFragment2.onRetryClick with the clicked view.
 */
public final class KjFragment2ClickListener implements View.OnClickListener {
    private final KjFragment2 target;

    public KjFragment2ClickListener(KjFragment2 target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        target.onRetryClick(view);
    }
}
