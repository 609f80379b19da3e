/*
 * setConfig stores the Builder and resets the angle, and onDraw reads it on every frame, turning
 * the canvas by currentAngle for the segments while the background and start images stay still.
 * onTouchEvent calls startRotate only on an ACTION_UP inside the start circle. During a spin the
 * ValueAnimator's update listener is what sets currentAngle. startRotate reads targetPosition when
 * the spin begins, so setTargetPosition must come before the tap. The rotating flag makes taps do
 * nothing until the animator ends.
 */
package com.live.fox.view.wheel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.live.fox.view.rotate.listener.RotateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Turntable wheel: draws one coloured segment per text, with its text and icon, the background
 * image behind and the start image in the middle. A tap on the start image spins the wheel at
 * least minRotations turns and stops it with the target position under the pointer at the top,
 * then tells the RotateListener that position and its text. Positions count from 1 at the first
 * segment and go on counter-clockwise.
 */
public class WheelSurfView extends View {

    /**
     * Side in pixels of the bitmaps prepareIcons returns; onDraw still fits each icon into a
     * square of side 0.24 times the wheel radius.
     */
    private static final int ICON_SIZE = 96;

    /**
     * Paint and rects are kept across draws; onDraw sets the style and colour again before each
     * segment and sets the text settings before each text.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final RectF iconRect = new RectF();
    private final Rect drawRect = new Rect();

    private Builder config;
    private RotateListener rotateListener;
    /**
     * 1-based, and any int is accepted: startRotate wraps it into 1..n, e.g. 10 on 8 segments
     * gives 2 and 0 gives 8.
     */
    private int targetPosition = 1;
    /**
     * Degrees the segments are turned clockwise; after a spin it keeps the animator's end value,
     * which can pass 360, e.g. 1170.
     */
    private float currentAngle;
    /**
     * Set from the start of a spin to its end so that further taps are ignored.
     */
    private boolean rotating;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scales each icon to the size the segments draw them at.
     */
    public static List<Bitmap> prepareIcons(List<Bitmap> icons) {
        List<Bitmap> prepared = new ArrayList<>();
        for (Bitmap icon : icons) {
            // A null icon stays null in its slot so the list keeps its indices, which onDraw maps
            // onto segments by i % size.
            prepared.add(icon == null ? null : Bitmap.createScaledBitmap(icon, ICON_SIZE, ICON_SIZE, true));
        }
        return prepared;
    }

    public void setConfig(Builder config) {
        this.config = config;
        // With the angle reset, the new wheel draws unrotated, with segment 0 at the top.
        currentAngle = 0;
        invalidate();
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    public void setTargetPosition(int targetPosition) {
        // Read only when the next spin starts; a change during a spin does not move where the
        // running spin stops.
        this.targetPosition = targetPosition;
    }

    private int segmentCount() {
        if (config == null) {
            return 0;
        }
        // A segmentCount above zero wins over the number of texts; segments past the last text
        // then draw no text and report a null prize.
        return config.segmentCount > 0 ? config.segmentCount : config.texts == null ? 0 : config.texts.length;
    }

    /**
     * Spins from the current angle to the target position. Segment i is centred at the top when
     * the wheel is turned (n - i) segments clockwise, and position p stands for segment
     * (n - p + 1) % n, so the turn ends at (p - 1) segments.
     */
    private void startRotate() {
        int count = segmentCount();
        if (rotating || count == 0) {
            return;
        }
        rotating = true;
        float sweep = 360f / count;
        // The + count makes a negative remainder positive, e.g. -1 on 8 segments: (-2 % 8 + 8) % 8
        // + 1 = 7.
        int position = ((targetPosition - 1) % count + count) % count + 1;
        // Position 1 is segment 0 and position 2 the last segment; e.g. 8 segments, position 3
        // gives (8 - 3 + 1) % 8 = 6.
        final int index = (count - position + 1) % count;
        // Starting from the angle modulo 360 keeps the pose the last spin left, so the wheel
        // doesn't jump, and stops end - start from growing with every spin.
        float start = currentAngle % 360f;
        // At least one full turn plus the target offset: 8 segments, minRotations 3 and position 3
        // give 1080 + 2 * 45 = 1170.
        float end = 360f * Math.max(config.minRotations, 1) + (position - 1) * sweep;
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        // The time grows with the angle covered, at rotateTime ms per turn: 0 to 1170 with
        // rotateTime 200 takes 650 ms.
        animator.setDuration((long) (Math.max(config.rotateTime, 1) * (end - start) / 360f));
        animator.setInterpolator(new DecelerateInterpolator());
        // Runs on each animation frame and hands the listener the animator itself.
        animator.addUpdateListener(animation -> {
            currentAngle = (float) animation.getAnimatedValue();
            invalidate();
            if (rotateListener != null) {
                rotateListener.onRotating(animation);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before the listener runs, so a tap is accepted again once the result is
                // reported.
                rotating = false;
                if (rotateListener != null) {
                    // index was fixed when the spin started; the prize is null when there are no
                    // texts or fewer texts than segments.
                    String prize = config.texts != null && index < config.texts.length ? config.texts[index] : null;
                    rotateListener.onRotateEnd(position, prize);
                }
            }
        });
        animator.start();
    }

    private float startRadius() {
        // Radius of the tappable start area and half the side of the start image, e.g. 75 px for a
        // 600 px view.
        return Math.min(getWidth(), getHeight()) / 8f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        // Distance of the touch from the view centre, measured against the start radius.
        boolean onStart = Math.sqrt(dx * dx + dy * dy) <= startRadius();
        if (event.getAction() == MotionEvent.ACTION_UP && onStart) {
            startRotate();
        }
        // Returning true for a touch inside the circle claims the gesture, so the ACTION_UP that
        // spins the wheel still arrives; touches outside get View's default handling.
        return onStart || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 300 dp preferred, 600 px at density 2.
        int preferred = (int) (300 * getResources().getDisplayMetrics().density);
        // The smaller resolved size is used for both sides, so the wheel stays square.
        int size = Math.min(resolveSize(preferred, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = segmentCount();
        // With no segments nothing is drawn, not even the background or start image.
        if (count == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        drawImage(canvas, config.backgroundImage, cx, cy, radius);
        // Segments fill 85 % of the half-side, so the outer part of the background image stays
        // visible around them.
        float wheelRadius = radius * 0.85f;
        arcRect.set(cx - wheelRadius, cy - wheelRadius, cx + wheelRadius, cy + wheelRadius);
        float sweep = 360f / count;
        canvas.save();
        // Only the segments turn: the background is drawn before this rotation and the start image
        // after its restore.
        canvas.rotate(currentAngle, cx, cy);
        for (int i = 0; i < count; i++) {
            // Arc angles start at 3 o'clock and grow clockwise, so -90 puts segment 0's centre at
            // the top.
            float centre = -90f + i * sweep;
            paint.setStyle(Paint.Style.FILL);
            // Colours repeat when there are fewer of them than segments; with none, every segment
            // is opaque white.
            paint.setColor(config.colors == null || config.colors.length == 0 ? 0xFFFFFFFF : config.colors[i % config.colors.length]);
            canvas.drawArc(arcRect, centre - sweep / 2, sweep, true, paint);
            canvas.save();
            // Turning by i segments lets the text and icon be placed straight above the centre,
            // which lands them on segment i's centre line.
            canvas.rotate(i * sweep, cx, cy);
            if (config.texts != null && i < config.texts.length && config.texts[i] != null) {
                paint.setColor(config.textColor);
                paint.setTextSize(config.textSize);
                paint.setTextAlign(Paint.Align.CENTER);
                // The text sits three quarters of the wheel radius above the centre; the icon sits
                // at half the radius, nearer the middle.
                canvas.drawText(config.texts[i], cx, cy - wheelRadius * 0.75f, paint);
            }
            if (config.icons != null && !config.icons.isEmpty()) {
                // Icons repeat by i % size like the colours; a null entry leaves that segment
                // without an icon.
                Bitmap icon = config.icons.get(i % config.icons.size());
                if (icon != null) {
                    float half = wheelRadius * 0.12f;
                    float iconY = cy - wheelRadius * 0.5f;
                    iconRect.set(cx - half, iconY - half, cx + half, iconY + half);
                    canvas.drawBitmap(icon, null, iconRect, null);
                }
            }
            // Undoing each segment's rotation keeps the rotations from adding up; the outer
            // restore then removes currentAngle.
            canvas.restore();
        }
        canvas.restore();
        drawImage(canvas, config.startImage, cx, cy, startRadius());
    }

    private void drawImage(Canvas canvas, int resId, float cx, float cy, float half) {
        // 0 means no image, the default for both the background and the start image.
        if (resId == 0) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable != null) {
            // The drawable gets a square of side 2 * half around the centre.
            drawRect.set((int) (cx - half), (int) (cy - half), (int) (cx + half), (int) (cy + half));
            drawable.setBounds(drawRect);
            drawable.draw(canvas);
        }
    }

    /**
     * The wheel's look and spin: segment texts, colours and icons, images, text style, the time of
     * one turn in milliseconds and the least number of turns.
     */
    public static class Builder {
        private String[] texts;
        private Integer[] colors;
        private List<Bitmap> icons;
        private int backgroundImage;
        private int startImage;
        private float textSize = 30;
        private int textColor = 0xFF000000;
        /**
         * Milliseconds per full turn; startRotate treats values below 1 as 1.
         */
        private int rotateTime = 200;
        /**
         * startRotate treats values below 1 as 1, so every spin makes at least one whole turn plus
         * the offset.
         */
        private int minRotations = 3;
        private int type;
        /**
         * Zero or less means one segment per text.
         */
        private int segmentCount;

        public Builder setTexts(String[] texts) {
            this.texts = texts;
            return this;
        }

        public Builder setColors(Integer[] colors) {
            this.colors = colors;
            return this;
        }

        public Builder setIcons(List<Bitmap> icons) {
            this.icons = icons;
            return this;
        }

        public Builder setBackgroundImage(int backgroundImage) {
            this.backgroundImage = backgroundImage;
            return this;
        }

        public Builder setStartImage(int startImage) {
            this.startImage = startImage;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setRotateTime(int rotateTime) {
            this.rotateTime = rotateTime;
            return this;
        }

        public Builder setMinRotations(int minRotations) {
            this.minRotations = minRotations;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setSegmentCount(int segmentCount) {
            this.segmentCount = segmentCount;
            return this;
        }

        public Builder build() {
            // Returns the same instance, so setters called later still change a wheel configured
            // with it, seen at its next draw.
            return this;
        }
    }
}
