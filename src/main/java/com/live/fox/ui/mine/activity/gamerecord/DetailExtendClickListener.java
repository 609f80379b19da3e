/*
 * Forwards each view click to HNCPCaiDetailActivity.onExtendClick, and keeps a reference to the
 * activity for as long as the listener is registered.
 */
package com.live.fox.ui.mine.activity.gamerecord;

import android.view.View;

public final class DetailExtendClickListener implements View.OnClickListener {
    private final HNCPCaiDetailActivity activity;

    public DetailExtendClickListener(HNCPCaiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onExtendClick(view);
    }
}
