/*
 * Supplies banner page holders as a shared singleton; every createHolder call returns a new
 * HotFragment.BannerViewHolder.
 */
package com.live.fox.ui.home;

public final class HotBannerCreator implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {
    public static final HotBannerCreator instance = new HotBannerCreator();

    private HotBannerCreator() {
    }

    @Override
    public final com.bigkoo.convenientbanner.holder.Holder createHolder() {
        return new HotFragment.BannerViewHolder();
    }
}
