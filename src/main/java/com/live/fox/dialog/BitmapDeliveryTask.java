/*
 * Holds a RechargeUsdtDialog and a bitmap, and hands the bitmap to setQrBitmap when run, so the
 * hand-off can be queued as a Runnable.
 */
package com.live.fox.dialog;

import android.graphics.Bitmap;

/**
 * 将 Bitmap 交给 RechargeUsdtDialog.setQrBitmap 的 Runnable。
 */
public final class BitmapDeliveryTask implements Runnable {

    private final RechargeUsdtDialog target;
    private final Bitmap bitmap;

    public BitmapDeliveryTask(RechargeUsdtDialog target, Bitmap bitmap) {
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        target.setQrBitmap(bitmap);
    }
}
