package com.live.fox.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Random;

/**
 * A drawn number: while the draw is awaited it rolls random numbers, and showNumber puts the drawn
 * one in place, counting up to it (mode 1) or at once (any other mode).
 */
public class RiseNumberTextView extends AppCompatTextView {

    private final Random random = new Random();
    private int rollMax;
    private int rollInterval;
    private ValueAnimator riseAnimator;

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            setText(String.valueOf(random.nextInt(rollMax + 1)));
            postDelayed(this, rollInterval);
        }
    };

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTBTextColor(int color) {
        setTextColor(color);
    }

    /**
     * Shows a new random number from 0 to max every interval ms until showNumber is called.
     */
    public void startRolling(int interval, int max) {
        rollInterval = interval;
        rollMax = max;
        removeCallbacks(rollTask);
        post(rollTask);
    }

    /**
     * Stops the rolling and, after delay ms, shows number.
     */
    public void showNumber(String number, int delay, int mode) {
        removeCallbacks(rollTask);
        if (riseAnimator != null) riseAnimator.cancel();
        postDelayed(() -> {
            if (1 == mode && number != null && number.matches("\\d{1,9}")) {
                int width = number.length();
                riseAnimator = ValueAnimator.ofInt(0, Integer.parseInt(number)).setDuration(500);
                riseAnimator.addUpdateListener(a -> setText(String.format("%0" + width + "d", (Integer) a.getAnimatedValue())));
                riseAnimator.start();
            } else {
                setText(number);
            }
        }, delay);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(rollTask);
        if (riseAnimator != null) riseAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
