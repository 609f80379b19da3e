/*
 * Scales a bitmap with filtering. It returns null for a null or zero-sized source and can recycle
 * the source afterwards.
 */
package com.live.fox.utils;

import android.graphics.Bitmap;

public final class BitmapUtils {

    public static Bitmap scale(Bitmap src, int newWidth, int newHeight) {
        
        return scale(src, newWidth, newHeight, false);
    }

    public static Bitmap scale(Bitmap src, int newWidth, int newHeight, boolean recycle) {
        
        if (isEmptyBitmap(src)) return null;
        
        Bitmap ret = Bitmap.createScaledBitmap(src, newWidth, newHeight, true);
        
        // createScaledBitmap may return the source itself when the size is unchanged. The ret !=
        // src check keeps the returned bitmap from being recycled in that case.
        if (recycle && !src.isRecycled() && ret != src) {
            src.recycle();
        }
        return ret;
    }

    private static boolean isEmptyBitmap(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }
}
