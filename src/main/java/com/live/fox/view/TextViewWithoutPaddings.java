package com.live.fox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Sizes and draws the text to its tight glyph bounds, dropping font padding and the view's
 * padding. The whole string is drawn as one line with drawText.
 */
public class TextViewWithoutPaddings extends AppCompatTextView {

    private final Rect textBounds = new Rect();
    private final Paint paint = new Paint();

    /**
     * Instantiates a new text view without paddings.
     *
     * @param context the context
     */
    public TextViewWithoutPaddings(Context context) {
        super(context);
    }

    /**
     * Instantiates a new text view without paddings.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public TextViewWithoutPaddings(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new text view without paddings.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public TextViewWithoutPaddings(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String computeTextBounds() {
        final String string = getText().toString();
        final int length = string.length();
        paint.setTextSize(getTextSize());
        paint.getTextBounds(string, 0, length, textBounds);
        // Empty text gets zero width, whatever the bounds call returned.
        if (length == 0) {
            textBounds.right = textBounds.left;
        }
        return string;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final String text = computeTextBounds();

        final int left = textBounds.left;
        final int bottom = textBounds.bottom;

        // Move the bounds to the origin, so bottom now equals the glyph height.
        textBounds.offset(-left, -textBounds.top);

        paint.setAntiAlias(true);
        paint.setColor(getCurrentTextColor());
        // Baseline y is height minus the original bottom. For example, top -30 and bottom 8 give
        // height 38 and baseline 30, so the glyph top lands at y 0. x = -left removes the left
        // bearing.
        canvas.drawText(text, -left, textBounds.bottom - bottom, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        computeTextBounds();
        // The size super measured is replaced by the glyph bounds, and the measure specs are not
        // applied to it.
        setMeasuredDimension(textBounds.right - textBounds.left, -textBounds.top + textBounds.bottom);
    }
}
