package com.live.fox.ui.chat;

import com.live.fox.ui.home.LiveListFragment;

public final class BannerViewCreator implements com.bigkoo.convenientbanner.c.a_2 {
    public static final BannerViewCreator INSTANCE = new BannerViewCreator();

    private BannerViewCreator() {
    }

    @Override // com.bigkoo.convenientbanner.c.a_2
    public final Object a() {
        return new LiveListFragment.BannerHolder();
    }
}
