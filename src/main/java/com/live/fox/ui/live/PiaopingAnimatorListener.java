/*
 * Forwards every ValueAnimator frame update to PiaopingFragment.onAnimatorUpdate, passing the
 * animator so the fragment can read its current value.
 */
package com.live.fox.ui.live;

import android.animation.ValueAnimator;

public final class PiaopingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final PiaopingFragment target;

    public PiaopingAnimatorListener(PiaopingFragment target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        target.onAnimatorUpdate(animator);
    }
}
