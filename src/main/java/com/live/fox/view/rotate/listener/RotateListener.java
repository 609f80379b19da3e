package com.live.fox.view.rotate.listener;

import android.animation.ValueAnimator;

/**
 * Told about a wheel's spin: each animation frame, then the position and prize it stopped on.
 */
public interface RotateListener {

    void onRotating(ValueAnimator valueAnimator);

    void onRotateEnd(int position, String prize);
}
