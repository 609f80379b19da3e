/*
 * Glide bitmap transformation. transform first rounds the corners with Glide's helper. When the
 * border width is positive, it then strokes a white rounded outline onto the result, inset by half
 * the stroke so it stays inside the bitmap. equals, hashCode and updateDiskCacheKey all depend on
 * both settings, so Glide's caches keep results for different widths or radii apart and reuse
 * results for equal ones.
 */
package com.live.fox.utils.glide2transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds an image's corners by radius pixels and draws a white border of borderWidth pixels
 * along its edge.
 */
public class BorderTransformation extends BitmapTransformation {

    private static final String ID = "com.live.fox.utils.glide2transformation.BorderTransformation";

    private final int borderWidth;
    private final int radius;

    public BorderTransformation(int borderWidth, int radius) {
        this.borderWidth = borderWidth;
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A radius of 0 or below is raised to 1 for the rounding step only; the border below still
        // uses radius as given.
        Bitmap rounded = TransformationUtils.roundedCorners(pool, toTransform, Math.max(radius, 1));
        if (borderWidth <= 0) {
            return rounded;
        }
        // A Canvas can draw only into a mutable bitmap, so an immutable result is first copied as
        // a mutable ARGB_8888 bitmap.
        Bitmap result = rounded.isMutable() ? rounded : rounded.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(borderWidth);
        float half = borderWidth / 2f;
        // The stroke is centred on the rectangle's edge, so insetting by half the width keeps it
        // inside: width 4 on a 100x100 bitmap gives a rect from 2 to 98, and the paint covers 0 to
        // 100.
        RectF rect = new RectF(half, half, result.getWidth() - half, result.getHeight() - half);
        new Canvas(result).drawRoundRect(rect, radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BorderTransformation && ((BorderTransformation) o).borderWidth == borderWidth
                && ((BorderTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return (ID.hashCode() * 31 + borderWidth) * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Uses the same two values as equals, so disk-cached results differ per setting; width 2
        // and radius 10 write ID followed by "2,10".
        messageDigest.update((ID + borderWidth + "," + radius).getBytes(StandardCharsets.UTF_8));
    }
}
