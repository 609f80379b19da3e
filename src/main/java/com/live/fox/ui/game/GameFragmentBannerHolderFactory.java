/*
 * Stateless holder factory for a ConvenientBanner: the shared INSTANCE, with its private
 * constructor, returns a fresh GameFragment1.GameBannerHolder on every createHolder call.
 */
package com.live.fox.ui.game;

public final class GameFragmentBannerHolderFactory implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {
    public static final GameFragmentBannerHolderFactory INSTANCE = new GameFragmentBannerHolderFactory();

    private GameFragmentBannerHolderFactory() {}

    @Override
    public final com.bigkoo.convenientbanner.holder.Holder createHolder() {
        return new GameFragment1.GameBannerHolder();
    }
}
