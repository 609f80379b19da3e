/*
 * Fades a view from fully transparent to opaque over 600 ms, then marks it VISIBLE and clears the
 * animation once the fade ends.
 */
package com.live.fox.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class FadeUtils {
    public static void fadeIn(final View v) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
        alphaAnimation.setDuration(600);
        // Keeps the final opaque alpha until clearAnimation runs in onAnimationEnd.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view counts as VISIBLE only from the end of the fade on.
                v.setVisibility(View.VISIBLE);
                v.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.setAnimation(alphaAnimation);
        alphaAnimation.start();
    }
}
