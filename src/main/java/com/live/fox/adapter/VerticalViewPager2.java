/*
 * Vertical ViewPager like VerticalViewPager, except that the touch swap uses a fixed 2000 in place
 * of the pager's height, so the mapping does not depend on the measured height. Pages still slide
 * vertically through ZoomPageTransformer, and overscroll effects are off.
 */
package com.live.fox.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Uses the same intercept-then-restore touch sequence as VerticalViewPager, so only the scale
 * factor differs.
 */
public class VerticalViewPager2 extends ViewPager {
    public VerticalViewPager2(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Initialize the main pager
     */
    private void init() {
        // The majority of the magit happens here
        setPageTransformer(true, new ZoomPageTransformer());
        // Always disable the scrollbar
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * This code mainly make a horizontal viewpager vertical
     * In here we have to swap the x y coordinators of touch event
     */
    private MotionEvent swapXY(MotionEvent ev) {
        // The touch x/y is only relative to your pager so it should be the height of your main vertical viewpager
        float width = getWidth();
        // swap x y value
        float newX = (ev.getY() / 2000) * width;
        //用常量2000代替高度,下面的也是一样
        float newY = (ev.getX() / width) * 2000;
        // et the location
        ev.setLocation(newX, newY);
        // With width 1000, a touch at (250, 1000) maps to (1000 / 2000 × 1000, 250 / 1000 × 2000)
        // = (500, 500). The same constant on both axes keeps a second swap an exact inverse.
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // swap the x and y
        swapXY(ev);
        // and intercept touch event
        boolean b = super.onInterceptTouchEvent(ev);
        // swap the x and y
        swapXY(ev);
        // The second swap restores the original coordinates before the event goes on to children.
        return b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // swap the x y
        swapXY(ev);
        // and then response to the touch event
        // because each viewpager have its own trace of touch event so here is the trick
        return super.onTouchEvent(ev);
    }

    /**
     * Despite the name, no scaling happens: pages only change alpha and translation.
     */
    private class ZoomPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position < -1F) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.setAlpha(0F);

            } else if (position <= 1F) { // [-1,1]
                page.setAlpha(1F);
                // For position -0.25, translationX = 0.25w cancels the sideways shift and
                // translationY = -0.25h lifts the page a quarter height.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.setAlpha(0F);
            }

        }
    }
}
