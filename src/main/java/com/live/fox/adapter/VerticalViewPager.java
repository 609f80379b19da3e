/*
 * Turns a horizontal ViewPager into a vertical one. Touch coordinates are swapped and rescaled
 * before ViewPager reads them, so a vertical drag looks like a horizontal swipe. The page
 * transformer then cancels ViewPager's sideways offset and moves each page up or down by the same
 * fraction. Overscroll effects are turned off at construction.
 */
package com.live.fox.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Vertical pager
 */
public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Initialize the main pager
     */
    private void init() {
        // The majority of the magit happens here
        setPageTransformer(true, new ParallaxPageTransformer());
        // Always disable the scrollbar
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * This code mainly make a horizontal viewpager vertical
     * In here we have to swap the x y coordinators of touch event
     */
    private MotionEvent swapXY(MotionEvent ev) {
        // Get the width and height of you viewpager
        float height = getHeight();
        // The touch x/y is only relative to your pager so it should be the height of your main vertical viewpager
        float width = getWidth();
        // swap x y value
        float newX = (ev.getY() / height) * width;
        // The ratio along one axis maps onto the other axis. For example, on a 1000 by 2000 pager,
        // a touch at (250, 1000) becomes (1000 / 2000 × 1000, 250 / 1000 × 2000) = (500, 500).
        float newY = (ev.getX() / width) * height;
        // et the location
        ev.setLocation(newX, newY);
        // The event is changed in place and the same object is returned, so callers can ignore the
        // return value.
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
        // Swapping a second time is the exact inverse (x → x/w·h → x), so children that receive
        // the event after interception see the original coordinates.
        return b;
    }

    /**
     * No swap back here, because the pager itself consumes this event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // swap the x y
        swapXY(ev);
        // and then response to the touch event
        // because each viewpager have its own trace of touch event so here is the trick
        return super.onTouchEvent(ev);
    }

    /**
     * Moves pages vertically instead of horizontally
     */
    private class ParallaxPageTransformer implements PageTransformer {
        /**
         * Position is the page's offset in page widths: 0 is centred and -1 or 1 is one page away.
         * Pages further than one page away are made fully transparent.
         */
        @Override
        public void transformPage(View page, float position) {
            if (position < -1)
                page.setAlpha(0);
            else if (position <= 1) {
                page.setAlpha(1);
                // For position 0.5, translationX = -0.5w cancels ViewPager's half-page sideways
                // shift, and translationY = 0.5h moves the page half a screen down instead.
                page.setTranslationX(page.getWidth() * -position);
                // set the postion drawer on top or bottom
                page.setTranslationY(page.getHeight() * position);
            } else
                page.setAlpha(0);

        }
    }
}
