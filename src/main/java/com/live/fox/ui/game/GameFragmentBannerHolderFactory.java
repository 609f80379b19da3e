package com.live.fox.ui.game;

public final class GameFragmentBannerHolderFactory implements com.bigkoo.convenientbanner.c.a_2 {
    public static final GameFragmentBannerHolderFactory INSTANCE = new GameFragmentBannerHolderFactory();

    private GameFragmentBannerHolderFactory() {}

    @Override
    public final Object a() {
        return new GameFragment1.GameBannerHolder();
    }
}
