/*
 * Click listener bound to one list captured at construction; each click passes that same list and
 * the clicked view to GameFragment1.onNoticeClick.
 */
package com.live.fox.ui.game;

import android.view.View;

import java.util.List;

public final class GameFragmentBannerClickListener implements View.OnClickListener {
    private final GameFragment1 activity;
    private final List items;

    public GameFragmentBannerClickListener(GameFragment1 activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        activity.onNoticeClick(items, view);
    }
}
