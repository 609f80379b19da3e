/*
 * Runnable that captures a RechargeActivity and a Bitmap. When run, it hands that bitmap to
 * onBitmapLoaded.
 */
package com.live.fox.ui.mine.activity;

import android.graphics.Bitmap;

public final class RechargeBitmapTask implements Runnable {
    public RechargeBitmapTask(RechargeActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
    
    private final RechargeActivity activity;
    private final Bitmap bitmap;
    
    @Override
    public final void run() {
        activity.onBitmapLoaded(bitmap);
    }
}
