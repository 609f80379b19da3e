/*
 * Dragging works from a snapshot taken at ACTION_DOWN (the finger's raw screen position and the
 * view's translation). Each later move sets the translation to that snapshot plus the finger's
 * travel, clamped to the parent. A gesture only counts as a drag once it passes the touch slop. On
 * release a drag animates to an edge, and anything else goes to performClick.
 */
package com.live.fox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Floating ball over a full-screen page: it follows the finger while dragged, settles against the
 * nearer side edge of its parent on release, and a tap without a drag is a click.
 */
public class MoveBallView extends View {

    /**
     * Shared by the circle and the label; onDraw sets the colour again before each use, so neither
     * leaks its colour into the other.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel distance the finger must travel from the down point before the gesture becomes a drag;
     * shorter gestures end as clicks.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates are used because they do not shift when the view's own translation
     * moves it under the finger, as view-local coordinates would.
     */
    private float downRawX;
    private float downRawY;
    private float downTranslationX;
    private float downTranslationY;
    private boolean dragging;

    public MoveBallView(Context context) {
        this(context, null);
    }

    public MoveBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Makes the view clickable, so a tap ends in performClick on release.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 48dp converted to pixels (144 px at density 3); resolveSize then honours an exact or
        // at-most size from the parent.
        int preferred = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(preferred, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getBackground() == null) {
            paint.setColor(0xCC7B3FE4);
            // The radius is half the shorter side, so a non-square view still gets a whole circle.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        }
        if (getContentDescription() != null) {
            // its word (the layout's content description), white in the middle
            paint.setColor(0xFFFFFFFF);
            paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Ascent is negative and descent positive, so subtracting their mean lowers the
            // baseline until the glyphs sit centred; ascent -11 and descent 3 put the baseline 4
            // px below the middle.
            canvas.drawText(getContentDescription().toString(), getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTranslationX = getTranslationX();
                downTranslationY = getTranslationY();
                // Every gesture starts as a possible click until the slop is passed.
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once set, dragging stays on for the rest of the gesture; with slop 24, dx 20 and
                // dy 15 give 25, which starts the drag.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Offsets are taken from the down-time translation rather than added up per
                    // event, so rounding does not drift.
                    moveTo(downTranslationX + dx, downTranslationY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    settleToEdge();
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settleToEdge();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Keeps the ball inside its parent.
     */
    private void moveTo(float translationX, float translationY) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            // -getLeft() puts the left edge on the parent's left and parent width minus getRight()
            // puts the right edge on its right; left 100, right 244 and parent 1080 allow -100 to
            // 836.
            translationX = Math.max(-getLeft(), Math.min(translationX, parent.getWidth() - getRight()));
            translationY = Math.max(-getTop(), Math.min(translationY, parent.getHeight() - getBottom()));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }

    private void settleToEdge() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        // Horizontal centre in parent coordinates, including the current translation.
        float centre = getLeft() + getTranslationX() + getWidth() / 2f;
        float target = centre < parent.getWidth() / 2f ? -getLeft() : parent.getWidth() - getRight();
        // Only X is animated; the ball keeps the height it was dropped at.
        animate().translationX(target).setDuration(200).start();
    }
}
