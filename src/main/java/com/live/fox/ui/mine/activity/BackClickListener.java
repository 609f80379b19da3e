/*
 * Forwards each click, along with the clicked view, to onBackClick on the AboutUsActivity held
 * from construction.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public BackClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    private final AboutUsActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackClick(view);
    }
}
