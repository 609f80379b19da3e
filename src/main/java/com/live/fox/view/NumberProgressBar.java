/*
 * Draws a horizontal progress bar made of a reached segment, an unreached segment, an optional
 * percentage label and a thumb bitmap. The constructor reads colors, sizes, max and progress from
 * layout attributes and then builds the paints, which the setters and onRestoreInstanceState later
 * update. On each draw, onDraw places the rectangles from the current progress, max, padding and
 * view size, then paints them. Progress is kept within 0 to max and max above zero, so the
 * proportional math stays defined. Instance state is saved to a Bundle and restored through the
 * same setters.
 */
package com.live.fox.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.live.fox.R;

public class NumberProgressBar extends View {

    //attr
    private int reachedBarColor;
    private int unreachedBarColor;
    private float reachedBarHeight;
    private float unreachedBarHeight;


    private int textColor;
    private float textSize;
    private float textOffset; //gap between the reached bar and the text
    private int thumbResId;
    private Bitmap thumbBitmap;

    /**
     * Progress is stored as a raw value out of max; the label shows it as a whole percentage.
     */
    private int max = 100;
    private int progress = 0;
    private String suffix = "%";
    private String prefix = "";

    //default value
    private final int defaultTextColor = Color.rgb(66, 145, 241);
    private final int defaultReachedBarColor = Color.rgb(66, 145, 241);
    private final int defaultUnreachedBarColor = Color.rgb(204, 204, 204);
    private final float defaultReachedBarHeight;
    private final float defaultUnreachedBarHeight;
    private final float defaultTextSize;
    private final float defaultTextOffset;
    /**
     * Attribute value meaning the label is shown; any other value hides it.
     */
    private static final int PROGRESS_TEXT_VISIBLE = 0;


    //paint
    private Paint reachedPaint;
    private Paint unreachedPaint;
    private Paint textPaint;
    private Paint bitmapPaint;
    private float thumbWidth;
    private float thumbHeight;
    private float thumbX;
    private float thumbY;
    //rect, region, coordinate
    private float textWidth;
    private float textX;
    private float textY;


    private String progressText;

    /**
     * Both rectangles are reused and rewritten by the layout helpers on every draw instead of
     * being allocated per frame.
     */
    private RectF unreachedBarRect = new RectF(0, 0, 0, 0);
    private RectF reachedBarRect = new RectF(0, 0, 0, 0);

    /**
     * The layout helpers recompute these flags before painting; textVisible is replaced by the
     * constructor's attribute read.
     */
    private boolean drawUnreachedBar = true;
    private boolean drawReachedBar = true;
    private boolean textVisible = false;
    private boolean drawThumb = true;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //default
        defaultReachedBarHeight = dp2px(1.5f);
        defaultUnreachedBarHeight = dp2px(1.0f);
        defaultTextSize = sp2px(10);
        defaultTextOffset = dp2px(3.f);

        //load styled attributes (indices into R.styleable.NumberProgressBar).
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.NumberProgressBar, defStyle, 0);

        reachedBarColor = attributes
                .getColor(4, defaultReachedBarColor);
        unreachedBarColor = attributes
                .getColor(10, defaultUnreachedBarColor);
        textColor = attributes
                .getColor(5, defaultTextColor);


        textSize = attributes
                .getDimension(7, defaultTextSize);
        // Without the attribute, the bundled progress image is used as the thumb; it is decoded
        // once here and reused by every draw.
        thumbResId = attributes.getResourceId(1, R.mipmap.icon_progress_img);
        thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbResId);

        reachedBarHeight = attributes
                .getDimension(3, defaultReachedBarHeight);
        unreachedBarHeight = attributes
                .getDimension(9,
                        defaultUnreachedBarHeight);
        textOffset = attributes
                .getDimension(6, defaultTextOffset);

        // The attribute defaults to 0, so the label is shown unless the layout sets a different
        // value; the field's false initializer is always overwritten here.
        int textVisible = attributes.getInt(8,
                PROGRESS_TEXT_VISIBLE);
        this.textVisible = textVisible == PROGRESS_TEXT_VISIBLE;

        // Max is applied before progress, so progress is checked against the layout's max.
        int mMax = attributes.getInt(2, 100);
        setMax(mMax);

        int mProgress = attributes.getInt(0, 0);
        setProgress(mProgress);
        attributes.recycle();
        // Paints are created last, once all colors and sizes are known; the setters that touch a
        // paint rely on this having run.
        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec, true);
        int height = measureSize(heightMeasureSpec, false);

        setMeasuredDimension(width, height);
    }

    /**
     * Determine the size of the view
     *
     * @param measureSpec A measureSpec packed into an int
     * @param isWidth     Whether the width or the height is measured
     * @return The size of the view should be.
     */
    private int measureSize(int measureSpec, boolean isWidth) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int padding = isWidth ? getPaddingLeft() + getPaddingRight()
                : getPaddingTop() + getPaddingBottom();
        // EXACTLY takes the given size. Otherwise the minimum plus padding is used, and under
        // AT_MOST the width grows to the full allowance while the height is capped by it. Example:
        // a minimum height of 30 with 10 of padding under AT_MOST 100 gives 40, while the width
        // under AT_MOST 1080 gives 1080.
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight();
            result += padding;
            if (mode == MeasureSpec.AT_MOST) {
                if (isWidth) {
                    result = Math.max(result, size);
                } else {
                    result = Math.min(result, size);
                }
            }
        }
        return result;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // The tallest of the text size and the two bar heights, each truncated to whole pixels.
        return Math.max((int) textSize, Math.max((int) reachedBarHeight, (int) unreachedBarHeight));
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return (int) textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The thumb's place is computed first. Visible text then lays the bars out around itself,
        // so the unreached bar starts after the text and its gap.
        if (drawThumb) {
            // When the label is visible, the next step overwrites the bar rectangles computed
            // here; the thumb position is kept.
            calculateDrawRectWithBitmap();
        } else {
            //calculate no text
            calculateDrawRectWithoutText();
        }
        if (textVisible) {
            calculateDrawRectWithText();
        }
        if (drawReachedBar) {
            // Bars are drawn with 20-pixel corner radii, and the thumb is drawn last so it sits
            // over them.
            canvas.drawRoundRect(reachedBarRect, 20, 20, reachedPaint);
        }

        if (drawUnreachedBar) {
            canvas.drawRoundRect(unreachedBarRect, 20, 20, unreachedPaint);
        }
        if (textVisible) {
            canvas.drawText(progressText, textX, textY, textPaint);
        }
        if (drawThumb) {
            canvas.drawBitmap(thumbBitmap, thumbX, thumbY, bitmapPaint);
        }
    }

    /**
     * This method will calculate the unreached bar and reached bar rect region.
     */
    private void calculateDrawRectWithText() {

        // Integer percentage, rounded down: progress 37 of max 200 gives 3700 / 200 = 18, shown as
        // prefix + "18" + suffix.
        progressText = String.format("%d", getProgress() * 100 / getMax());
        progressText = prefix + progressText + suffix;
        textWidth = textPaint.measureText(progressText);
        // At zero no reached bar is drawn and the label starts at the left padding; the rectangle
        // keeps its old values but is skipped.
        if (getProgress() == 0) {
            drawReachedBar = false;
            textX = getPaddingLeft();
        } else {
            drawReachedBar = true;
            reachedBarRect.left = getPaddingLeft();
            reachedBarRect.top = getHeight() / 2.0f - reachedBarHeight / 2.0f;
            // The bar ends textOffset short of the progress position, leaving a gap before the
            // label. Example: width 420, paddings 10, max 100, progress 50 and offset 5 give 400 /
            // 100 * 50 - 5 + 10 = 205, with the label at 210.
            reachedBarRect.right = (getWidth() - getPaddingLeft() - getPaddingRight()) / (getMax() * 1.0f)
                    * getProgress() - textOffset + getPaddingLeft();
            reachedBarRect.bottom = getHeight() / 2.0f + reachedBarHeight / 2.0f;
            textX = reachedBarRect.right + textOffset;
        }

        // Baseline that centers the text vertically. Ascent is negative, so with height 40, ascent
        // -22 and descent 6 this is 20 - (-16 / 2) = 28.
        textY = (int) (getHeight() / 2.0f - (textPaint.descent() + textPaint.ascent()) / 2.0f);
        // A label that would cross the right padding is pinned against it, and the reached bar is
        // shortened to keep the gap before it.
        if (textX + textWidth >= getWidth() - getPaddingRight()) {
            textX = getWidth() - getPaddingRight() - textWidth;
            reachedBarRect.right = textX - textOffset;
        }

        float unreachedBarStart = textX + textWidth + textOffset;
        // The unreached bar starts one gap after the label and is hidden when no room is left
        // before the right padding.
        if (unreachedBarStart >= getWidth() - getPaddingRight()) {
            drawUnreachedBar = false;
        } else {
            drawUnreachedBar = true;
            unreachedBarRect.left = unreachedBarStart;
            unreachedBarRect.right = getWidth() - getPaddingRight();
            unreachedBarRect.top = getHeight() / 2.0f + -unreachedBarHeight / 2.0f;
            unreachedBarRect.bottom = getHeight() / 2.0f + unreachedBarHeight / 2.0f;
        }

    }

    private void calculateDrawRectWithBitmap() {
        thumbWidth = thumbBitmap.getWidth();
        thumbHeight = thumbBitmap.getHeight();
        // At zero the thumb sits at the left padding, and the unreached bar starts under its
        // center.
        if (getProgress() == 0) {
            drawReachedBar = false;
            thumbX = getPaddingLeft();
        } else {
            drawReachedBar = true;
            reachedBarRect.left = getPaddingLeft();
            reachedBarRect.top = getHeight() / 2.0f - reachedBarHeight / 2.0f;
            // The thumb is centered on the end of the reached bar. Example: content width 400,
            // left padding 10, max 100, progress 50 and a thumb 40 wide put the bar's end at 400 /
            // 100 * 50 + 10 - 20 = 190, thumbX at 170, and the unreached bar's start at 190.
            reachedBarRect.right = (getWidth() - getPaddingLeft() - getPaddingRight()) / (getMax() * 1.0f)
                    * getProgress() + getPaddingLeft() - thumbWidth / 2;
            reachedBarRect.bottom = getHeight() / 2.0f + reachedBarHeight / 2.0f;
            thumbX = reachedBarRect.right - thumbWidth / 2;
        }
        // Centers the bitmap vertically in the view.
        thumbY = getHeight() / 2.0f - thumbHeight / 2.0f;
        if (thumbX >= getWidth() - getPaddingRight()) {
            thumbX = getWidth() - getPaddingRight();
            reachedBarRect.right = thumbX;
        }
        float unreachedBarStart = thumbX + thumbWidth / 2;
        if (unreachedBarStart >= getWidth() - getPaddingRight()) {
            drawUnreachedBar = false;
        } else {
            drawUnreachedBar = true;
            unreachedBarRect.left = unreachedBarStart;
            unreachedBarRect.right = getWidth() - getPaddingRight();
            unreachedBarRect.top = getHeight() / 2.0f - unreachedBarHeight / 2.0f;
            unreachedBarRect.bottom = getHeight() / 2.0f + unreachedBarHeight / 2.0f;
        }
    }

    /**
     * Plain proportional split with no gap: the unreached bar starts exactly where the reached bar
     * ends. The draw flags stay as the last layout left them.
     */
    private void calculateDrawRectWithoutText() {
        reachedBarRect.left = getPaddingLeft();
        reachedBarRect.top = getHeight() / 2.0f - reachedBarHeight / 2.0f;
        reachedBarRect.right = (getWidth() - getPaddingLeft() - getPaddingRight()) / (getMax() * 1.0f)
                * getProgress() + getPaddingLeft();
        reachedBarRect.bottom = getHeight() / 2.0f + reachedBarHeight / 2.0f;

        unreachedBarRect.left = reachedBarRect.right;
        unreachedBarRect.right = getWidth() - getPaddingRight();
        unreachedBarRect.top = getHeight() / 2.0f + -unreachedBarHeight / 2.0f;
        unreachedBarRect.bottom = getHeight() / 2.0f + unreachedBarHeight / 2.0f;
    }

    private void initPaints() {
        // Each paint is rebuilt from the color and size fields, which is why
        // onRestoreInstanceState calls this after replacing those fields.
        reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        reachedPaint.setColor(reachedBarColor);

        unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unreachedPaint.setColor(unreachedBarColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setColor(textColor);
        bitmapPaint.setTextSize(textSize);
    }

    public float dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel when the result is later cast to int: at density
        // 2.0, 1.5 dp gives 3.5.
        return dp * scale + 0.5f;
    }

    public float sp2px(float sp) {
        // Uses scaledDensity, so text follows the user's font scale setting.
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    public int getMax() {
        return max;
    }

    public String getPrefix() {
        return prefix;
    }

    public int getProgress() {
        return progress;
    }

    public float getProgressTextSize() {
        return textSize;
    }

    public boolean getProgressTextVisibility() {
        return textVisible;
    }

    public int getReachedBarColor() {
        return reachedBarColor;
    }

    public float getReachedBarHeight() {
        return reachedBarHeight;
    }

    public String getSuffix() {
        return suffix;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getUnreachedBarColor() {
        return unreachedBarColor;
    }

    public float getUnreachedBarHeight() {
        return unreachedBarHeight;
    }

    public void setMax(int maxValue) {
        // Non-positive values are ignored, which keeps the divisions by getMax() in the layout
        // helpers away from zero; setMax(0) leaves the previous max in place.
        if (maxValue > 0) {
            this.max = maxValue;
            invalidate();
        }
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {

    }

    public void setPrefix(String p) {
        // Null becomes empty so the label does not read "null"; the change shows on the next
        // redraw.
        if (p == null) {
            prefix = "";
        } else {
            prefix = p;
        }
    }

    public void setProgress(int mprogress) {
        // Values outside 0 to max are silently dropped, so max must be set first when both change.
        if (mprogress <= getMax() && mprogress >= 0) {
            this.progress = mprogress;
            invalidate();
        }
    }

    public void setProgressTextColor(int ptextColor) {
        this.textColor = ptextColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    public void setProgressTextSize(float ptextSize) {
        this.textSize = ptextSize;
        textPaint.setTextSize(textSize);
        invalidate();
    }

    public void setProgressTextVisibility(ProgressTextVisibility textVisibility) {
        // Anything other than Visible, including null, hides the label.
        textVisible = textVisibility == ProgressTextVisibility.Visible;
        invalidate();
    }

    public void setReachedBarColor(int reachedBarColor) {
        this.reachedBarColor = reachedBarColor;
        reachedPaint.setColor(this.reachedBarColor);
        invalidate();
    }

    public void setReachedBarHeight(float height) {
        // There is no invalidate here, so the new height shows at the next redraw triggered
        // elsewhere.
        reachedBarHeight = height;
    }

    public void setSuffix(String sf) {
        if (sf == null) {
            suffix = "";
        } else {
            suffix = sf;
        }
    }

    public void setUnreachedBarColor(int barColor) {
        unreachedBarColor = barColor;
        unreachedPaint.setColor(unreachedBarColor);
        invalidate();
    }

    public void setUnreachedBarHeight(float height) {
        unreachedBarHeight = height;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        // The super state is nested under its own key so onRestoreInstanceState can hand it back.
        // The text offset and thumb image are not saved and keep the constructor's values.
        bundle.putParcelable("saved_instance", super.onSaveInstanceState());

        bundle.putInt("text_color", getTextColor());
        bundle.putFloat("text_size", getProgressTextSize());
        bundle.putFloat("reached_bar_height", getReachedBarHeight());
        bundle.putFloat("unreached_bar_height", getUnreachedBarHeight());
        bundle.putInt("reached_bar_color", getReachedBarColor());
        bundle.putInt("unreached_bar_color", getUnreachedBarColor());
        bundle.putInt("max", getMax());
        bundle.putInt("progress", getProgress());
        bundle.putString("suffix", getSuffix());
        bundle.putString("prefix", getPrefix());
        bundle.putBoolean("text_visibility", getProgressTextVisibility());

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            textColor = bundle.getInt("text_color");
            textSize = bundle.getFloat("text_size");
            reachedBarHeight = bundle.getFloat("reached_bar_height");
            unreachedBarHeight = bundle.getFloat("unreached_bar_height");
            reachedBarColor = bundle.getInt("reached_bar_color");
            unreachedBarColor = bundle.getInt("unreached_bar_color");
            // Paints are rebuilt because the color and text size fields were replaced directly
            // above.
            initPaints();

            // Max goes first so progress is checked against the saved max: with a saved max of 200
            // and progress of 150, setting progress while max was still 100 would drop it.
            setMax(bundle.getInt("max"));
            setProgress(bundle.getInt("progress"));
            setPrefix(bundle.getString("prefix"));
            setSuffix(bundle.getString("suffix"));
            setProgressTextVisibility(bundle.getBoolean("text_visibility")
                    ? ProgressTextVisibility.Visible : ProgressTextVisibility.Invisible);
            super.onRestoreInstanceState(bundle.getParcelable("saved_instance"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Argument type for setProgressTextVisibility; on restore, the saved boolean is mapped back to
     * it.
     */
    public enum ProgressTextVisibility {
        Visible, Invisible
    }

    public interface OnProgressBarListener {

    }
}
