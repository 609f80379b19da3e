/*
 * Forwards a banner page click to the fragment's onBannerClick. It passes the list the banner was
 * set up with and the clicked index, so the fragment can read that page's advert.
 */
package com.live.fox.ui.chat;

import java.util.List;

public final class BannerPageListener implements com.bigkoo.convenientbanner.listener.OnItemClickListener {
    private final MVChildFragment fragment;
    private final List list;

    public BannerPageListener(MVChildFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final void onItemClick(int i) {
        this.fragment.onBannerClick(this.list, i);
    }
}
