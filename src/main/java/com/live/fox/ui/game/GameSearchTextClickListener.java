/*
 * Click listener tied to one TextView captured at construction; each click passes that TextView
 * and the clicked view to GameSearchActivity.onHotTagClick.
 */
package com.live.fox.ui.game;

import android.view.View;
import android.widget.TextView;

public final class GameSearchTextClickListener implements View.OnClickListener {
    private final GameSearchActivity activity;
    private final TextView textView;

    public GameSearchTextClickListener(GameSearchActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        activity.onHotTagClick(textView, view);
    }
}
