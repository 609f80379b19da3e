/*
 * Builds view animations sized in multiples of the view's own width or height and attaches each
 * one with a listener that decides what follows. The loop methods start a pass only on a VISIBLE
 * view and, when a pass ends, build and attach the next pass while the view is still shown. The
 * slide methods bring a view in from one width off to one side, or move it one width to the left
 * and out, changing its visibility and calling back at the end. A shared instance comes from
 * getInstance, though the public constructor allows others.
 */
package com.live.fox.utils;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * View animations that either slide a view in or out once, or repeat a motion for as long as the
 * view is shown (it and its parents VISIBLE). No fillAfter is set, so each pass ends with the view
 * drawn at its laid-out position again.
 */
public class HandAnimator {
    /**
     * True from the start to the end of a slideOutLeftTracked pass; no other method touches it,
     * and it is read only for logging.
     */
    private boolean animating = false;

    public HandAnimator() {

    }

    private static HandAnimator instance;

    /**
     * Double-checked lazy creation under the class lock.
     */
    public static HandAnimator getInstance() {
        if (instance == null) {
            synchronized (HandAnimator.class) {
                if (instance == null) instance = new HandAnimator();
            }
        }
        return instance;
    }

    /**
     * Slides the view left by 2.3 of its own widths, e.g. 230 px for a 100 px view, then restarts
     * from its place. Hiding the view or a parent of it stops the loop after the current pass.
     */
    public void loopMoveLeft(final View view, final long duration) {
        // INVISIBLE and GONE views return here, so a loop is only ever begun on a visible view.
        if (view.getVisibility() != View.VISIBLE) return;
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -2.3f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(duration);
        // Clearing first drops whatever animation the view had, so a new call replaces a running
        // loop or slide instead of running alongside it.
        view.clearAnimation();
        view.setAnimation(translateAnimation);
        Log.e("---showHand--", "moveToViewLeft");
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.isShown()) {
                    // Each pass is a new animation object rather than a repeat count, which lets
                    // the shown check run between passes and end the loop once the view or a
                    // parent is hidden.
                    loopMoveLeft(view, duration);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Shows a view that is not VISIBLE by sliding it from one width to the left into place, e.g.
     * from -100 px for a 100 px view, then calls callback.onDone; callback is called unchecked, so
     * it must be non-null. A view that is already VISIBLE is left alone and the callback is never
     * called.
     */
    public void slideIn(View view, long duration, final DoneCallback callback) {
        if (view.getVisibility() == View.VISIBLE) return;
        // Visibility is set before the animation starts so the view is drawn for the whole slide.
        view.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);//向左开始向右结束
        translateAnimation.setDuration(duration);
        view.clearAnimation();
        view.setAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                callback.onDone();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Same slide as slideOutLeft, but it also sets animating for the length of the pass and logs
     * its value on each call.
     */
    public void slideOutLeftTracked(final View view, long duration, final ProgressCallback listener) {
        Log.e("---Actionstart-", "" + animating);
        // Only a VISIBLE view is slid out; for any other view the listener is never called.
        if (view.getVisibility() != View.VISIBLE) return;
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);//向右开始向左结束
        translateAnimation.setDuration(duration);
        view.clearAnimation();
        view.setAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is set at the end because, with no fillAfter, the view would otherwise be
                // drawn back at its place.
                view.setVisibility(View.GONE);
                animating = false;
                if (listener != null) {
                    // The listener receives an empty string as its result; a null listener is
                    // allowed.
                    listener.onSuccess("");
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Repeats a slide to the right by 2 of its own widths while the view is shown.
     */
    public void loopMoveRight(final View view, final long duration) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Each pass moves the view two widths right, e.g. 80 px for a 40 px view, before the next
        // pass starts again from its place.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);//向左开始向右结束
        translateAnimation.setDuration(duration);
        view.clearAnimation();
        view.setAnimation(translateAnimation);
        Log.e("---showHand--", "moveToViewRight");
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.isShown()) {
                    loopMoveRight(view, duration);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Mirror of slideIn: the view starts one width to the right, e.g. 100 px right for a 100 px
     * view, and ends in place, with the same early return and the same unchecked callback.
     */
    public void slideInFromRight(View view, long duration, final DoneCallback callback) {
        if (view.getVisibility() == View.VISIBLE) return;
        view.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(duration);
        view.clearAnimation();
        view.setAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                callback.onDone();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Slides a VISIBLE view from its place to one width left, e.g. to -100 px for a 100 px view,
     * then sets it GONE and calls listener.onSuccess with an empty string when the listener is
     * non-null.
     */
    public void slideOutLeft(final View view, long duration, final ProgressCallback listener) {
        if (view.getVisibility() != View.VISIBLE) return;
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);//向右开始向左结束
        translateAnimation.setDuration(duration);
        view.clearAnimation();
        view.setAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onSuccess("");
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Moves the view by -2 of its own heights on the y axis, which is upward on screen, and
     * repeats while the view is shown.
     */
    public void loopMoveDown(final View view, final long duration) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Example: a 30 px tall view ends each pass 60 px above its place, and the next pass
        // starts from its place again.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -2.0f);
        translateAnimation.setDuration(duration);
        view.clearAnimation();
        view.setAnimation(translateAnimation);
        Log.e("---showHand--", "moveToViewRight");
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.isShown()) {
                    loopMoveDown(view, duration);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void loopShrinkX(final View view, final long duration) {
        if (view.getVisibility() != View.VISIBLE) return;
        // This constructor scales about the view's top-left corner; the width goes from 1 to -7.5,
        // so the view narrows to zero and then grows mirrored to the left of its left edge, e.g. a
        // 100 px view ends 750 px wide. The height is unchanged.
        ScaleAnimation translateAnimation = new ScaleAnimation(1.0f, -7.5f, 1.0f, 1.0f);
        translateAnimation.setDuration(duration);
        view.clearAnimation();
        view.setAnimation(translateAnimation);
        Log.e("---showHand--", "moveToViewRight");
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.isShown()) {
                    loopShrinkX(view, duration);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void loopGrowX(final View view, final long duration) {
        if (view.getVisibility() != View.VISIBLE) return;
        // The width scales from 1 to 7.5 about the left edge, so a 100 px wide view stretches
        // rightward to 750 px; the height is unchanged.
        ScaleAnimation translateAnimation = new ScaleAnimation(1.0f, 7.5f, 1.0f, 1.0f);
        translateAnimation.setDuration(duration);
        view.clearAnimation();
        view.setAnimation(translateAnimation);
        Log.e("---showHand--", "moveToViewRight");
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.isShown()) {
                    loopGrowX(view, duration);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void loopShrinkY(final View view, final long duration) {
        if (view.getVisibility() != View.VISIBLE) return;
        // The height goes from 1 to -6.4 about the top edge: the view flattens to zero height,
        // then is drawn mirrored above its top edge up to 6.4 heights, e.g. 320 px for a 50 px
        // view. The width is unchanged.
        ScaleAnimation translateAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, -6.4f);
        translateAnimation.setDuration(duration);
        view.clearAnimation();
        view.setAnimation(translateAnimation);
        Log.e("---showHand--", "moveToViewRight");
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.isShown()) {
                    loopShrinkY(view, duration);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
