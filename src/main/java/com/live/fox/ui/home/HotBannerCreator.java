package com.live.fox.ui.home;

public final class HotBannerCreator implements com.bigkoo.convenientbanner.c.a_2 {
    public static final HotBannerCreator instance = new HotBannerCreator();

    private HotBannerCreator() {
    }

    @Override
    public final Object a() {
        return new HotFragment.BannerViewHolder();
    }
}
