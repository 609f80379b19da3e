/*
 * Custom view that draws in layers. It draws a grey rounded track, then, in the progress state,
 * two fills clamped to 0..100: the secondary in light pink and the primary in deeper pink over it.
 * Dark text centred on the bar comes last. Each setter stores its value and invalidates, so all
 * drawing happens in onDraw from the current fields. One Paint and one RectF are reused for every
 * shape.
 */
package com.live.fox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded horizontal bar out of 100 with a text centred on it. In the progress state (102) it
 * fills the secondary progress, then the progress over it; in any other state it shows the
 * empty track and the text alone.
 */
public class CustomProgressBar extends View {

    /**
     * Only this state value turns the fills on; state starts at 0, so a new bar shows just the
     * track and the text.
     */
    public static final int STATE_PROGRESS = 102;

    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private String text = "";
    private int state;
    private int progress;
    private int progress2;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp: scaledDensity includes the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    /**
     * Values past 0..100 are drawn as an empty or a full bar.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgress2(int progress2) {
        this.progress2 = progress2;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 200 x 18 dp; resolveSize keeps that unless the parent's spec limits it or fixes
        // another size, such as an exact 300 px width.
        setMeasuredDimension(resolveSize((int) (200 * density), widthMeasureSpec), resolveSize((int) (18 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of half the height gives fully round ends.
        float radius = getHeight() / 2f;
        paint.setColor(0xFFE0E0E0);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (state == STATE_PROGRESS) {
            // The secondary fill goes first, so the primary covers it where they overlap.
            drawFill(canvas, progress2, 0xFFFFC2D6, radius);
            drawFill(canvas, progress, 0xFFFF4F8B, radius);
        }
        paint.setColor(0xFF333333);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Moves the baseline so the glyphs' middle sits on the centre line: with ascent −12 and
        // descent 4, the baseline is h/2 + 4.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (metrics.ascent + metrics.descent) / 2, paint);
    }

    private void drawFill(Canvas canvas, int value, int color, float radius) {
        // Clamping means −5 draws nothing and 150 draws the full width.
        int clamped = Math.max(0, Math.min(value, MAX));
        if (clamped == 0) {
            return;
        }
        paint.setColor(color);
        // Float division keeps fractions: 33 on a 250 px bar fills 82.5 px.
        rect.set(0, 0, getWidth() * clamped / (float) MAX, getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
