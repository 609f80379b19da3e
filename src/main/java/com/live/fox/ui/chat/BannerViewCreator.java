/*
 * Shared holder creator for the banner: setupBanner passes the single INSTANCE, and each
 * createHolder call returns a new LiveListFragment.BannerHolder for one page.
 */
package com.live.fox.ui.chat;

import com.live.fox.ui.home.LiveListFragment;

public final class BannerViewCreator implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {
    public static final BannerViewCreator INSTANCE = new BannerViewCreator();

    private BannerViewCreator() {
    }

    @Override
    public final com.bigkoo.convenientbanner.holder.Holder createHolder() {
        return new LiveListFragment.BannerHolder();
    }
}
