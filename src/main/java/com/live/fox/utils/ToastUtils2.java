/*
 * Shows one toast at a time on the main thread, styled from static settings. The settings are
 * gravity and offsets, text color, and a background resource or tint. Each show cancels the
 * previous toast and builds a new one, then applies text appearance, gravity and background in
 * that order. The values -1 and -0x1000001 mark a setting as unset, and these checks are what keep
 * the platform default in place.
 */
package com.live.fox.utils;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.TextViewCompat;

public final class ToastUtils2 {

    /**
     * Posting through the main looper lets show2 be called from any thread, because the Toast is
     * created and shown on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static int gravity = -1;
    private static int xOffset = -1;
    private static int yOffset = -1;

    private static int backgroundTint = -0x1000001;
    
    private static int backgroundRes = -1;
    private static int textColor = -0x1000001;



    public static void setBackgroundRes(int resId) {
        ToastUtils2.backgroundRes = resId;
    }

    /**
     * If any of the three values differs from -1, all three are passed to setGravity. A value left
     * at -1 is then used as -1 too.
     */
    public static void setGravity2(int gravity, int xOffset, int yOffset) {
        ToastUtils2.gravity = gravity;
        ToastUtils2.xOffset = xOffset;
        ToastUtils2.yOffset = yOffset;
    }

    /**
     * Overwrites the gravity settings on every call with bottom and an 80 dp offset. An earlier
     * setGravity2 call therefore has no effect on show2.
     */
    public static void show2(CharSequence text) {
        setGravity2(Gravity.BOTTOM, 0, Dimens.DensityUtils.dpToPx(ActivityStack.getApplication(), 80));
        showToast(text, Toast.LENGTH_SHORT);
    }
    
    
    /**
     * Replaced and cleared inside the runnable posted to the main thread. cancel() also clears it.
     */
    private static Toast toast;

    private static void showToast(final CharSequence text, final int duration) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                cancel();

                toast = Toast.makeText(ActivityStack.getApplication(), text, duration);

                TextView tvMessage = toast.getView().findViewById(android.R.id.message);
                // The default color is read before setTextAppearance resets the text style, so it
                // can be restored when no custom color was set.
                int defaultColor = tvMessage.getCurrentTextColor();

                TextViewCompat.setTextAppearance(tvMessage, android.R.style.TextAppearance);
                if (textColor != -0x1000001) {
                    tvMessage.setTextColor(textColor);
                } else {
                    tvMessage.setTextColor(defaultColor);
                }

                if (gravity != -1 || xOffset != -1 || yOffset != -1) {
                    toast.setGravity(gravity, xOffset, yOffset);
                }
                applyBackground(tvMessage);

                toast.show();
            }
        });
    }

    public static void setTextColor(final int textColor) {
        ToastUtils2.textColor = textColor;
    }

    /**
     * A background resource takes priority over a tint. The tint uses an SRC_IN filter, which
     * keeps each drawable's shape and replaces its color. When both the toast view and the message
     * have backgrounds, the message's background is made transparent so only one tinted layer
     * shows.
     */
    private static void applyBackground(TextView tvMessage) {
        
        
        if (tvMessage != null) {
            // The 20 px horizontal padding is applied in pixels, not dp.
            tvMessage.setPadding(20, 0, 20, 0);
        }

        View toastView = toast.getView();
        if (backgroundRes != -1) {
            toastView.setBackgroundResource(backgroundRes);
            tvMessage.setBackgroundColor(Color.TRANSPARENT);
        } else if (backgroundTint != -0x1000001) {
            Drawable background = toastView.getBackground();
            Drawable tvBackground = tvMessage.getBackground();
            if (background != null && tvBackground != null) {
                background.setColorFilter(new PorterDuffColorFilter(backgroundTint, PorterDuff.Mode.SRC_IN));
                tvMessage.setBackgroundColor(Color.TRANSPARENT);
            } else if (background != null) {
                background.setColorFilter(new PorterDuffColorFilter(backgroundTint, PorterDuff.Mode.SRC_IN));
            } else if (tvBackground != null) {
                tvBackground.setColorFilter(new PorterDuffColorFilter(backgroundTint, PorterDuff.Mode.SRC_IN));
            } else {
                toastView.setBackgroundColor(backgroundTint);
            }
        }
    }

    /**
     * Setting toast to null after cancelling makes a repeated cancel() do nothing.
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

}
