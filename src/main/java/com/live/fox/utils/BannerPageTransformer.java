package com.live.fox.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Banner page turn: the page in the middle shows at full size and its neighbours shrink to 90% as
 * they slide away, so the current banner stands out.
 */
public class BannerPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
