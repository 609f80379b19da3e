/*
 * Banner page click listener that pairs the clicked position with the banner list captured at
 * construction and forwards both to GameFragment1.onAdvertClick.
 */
package com.live.fox.ui.game;

import java.util.List;

public final class GameFragmentBannerPageListener implements com.bigkoo.convenientbanner.listener.OnItemClickListener {
    private final GameFragment1 activity;
    private final List banners;

    public GameFragmentBannerPageListener(GameFragment1 activity, List banners) {
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public final void onItemClick(int pos) {
        activity.onAdvertClick(banners, pos);
    }
}
