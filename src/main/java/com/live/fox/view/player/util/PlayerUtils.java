package com.live.fox.view.player.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers of the short-video player.
 */
public final class PlayerUtils {

    private PlayerUtils() {
    }

    /**
     * Detaches the view from its parent, if it has one, so it can be added to another page.
     */
    public static void removeViewFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
