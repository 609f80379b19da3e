package com.live.fox.ui.chat;

import java.util.List;

public final class BannerPageListener implements com.bigkoo.convenientbanner.d.b {
    private final MVChildFragment fragment;
    private final List list;

    public BannerPageListener(MVChildFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override // com.bigkoo.convenientbanner.d.b
    public final void a(int i) {
        this.fragment.onBannerClick(this.list, i);
    }
}
