/*
 * Forwards banner taps to HotFragment.onBannerClick together with the banner list given at
 * construction, so that list must match what the banner displays.
 */
package com.live.fox.ui.home;

import java.util.List;

/**
 * The list is raw-typed and stored as given, so clicks always pass the list captured at
 * construction.
 */
public final class HotBannerClickListener implements com.bigkoo.convenientbanner.listener.OnItemClickListener {
    private final HotFragment fragment;
    private final List banners;

    public HotBannerClickListener(HotFragment fragment, List banners) {
        this.fragment = fragment;
        this.banners = banners;
    }

    @Override
    public final void onItemClick(int position) {
        fragment.onBannerClick(banners, position);
    }
}
