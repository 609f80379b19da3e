/*
 * Search field with centered text whose left compound drawable is shifted so it sits next to the
 * centered hint rather than at the left edge. onLayout measures the hint and derives the shift,
 * and positionDrawable applies it. onTextChanged hides all compound drawables while there is text
 * and restores the shifted left one when the field is emptied.
 */
package com.live.fox.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class SearchCenterEdit extends AppCompatEditText {
    private int searchWidth;
    private String hintText;
    private int hintWidth;
    /**
     * Left edge for the drawable bounds. For example, a width of 600 with compound paddings of 40
     * and 20 and a hint 200 wide gives (600 - 40 - 20 - 200) / 2 = 170.
     */
    private int drawableOffset;
    /**
     * Cached from compound slot 0 the first time it is needed, and kept after the drawables are
     * cleared so it can be restored.
     */
    private Drawable leftDrawable;
    private int layoutCount = 0;

    public SearchCenterEdit(Context context) {
        super(context);
        initView();
    }

    public SearchCenterEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchCenterEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, cast to 28.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void initView() {
        this.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                } else {
                    setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
            }
        });
        setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }

    public void alignCenter(){
        setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }

    /**
     * 获取左侧drawable，并根据偏移值设置其位置
     */
    void positionDrawable() {
        if (leftDrawable == null) {
            getDrawable();
        }
        if (leftDrawable != null) {
            // Bounds are set by hand and passed to setCompoundDrawables, which uses them as given,
            // so the drawable keeps its intrinsic size but is moved right by drawableOffset.
            leftDrawable.setBounds(drawableOffset, 0, drawableOffset + leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
            setCompoundDrawables(leftDrawable, null, null, null);
        }
    }

    void getDrawable() {
        Drawable[] drawables = getCompoundDrawables();
        leftDrawable = drawables[0];

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //控件宽度
        searchWidth = getMeasuredWidth();
        //获取hint字符串
        hintText = getHint().toString();
        Log.e("onLayout", "=======searchWidth=====>" + searchWidth);
        Log.e("onLayout", "=======hintString=====>" + hintText);
        //获取hint字符串宽度
        Paint p = getPaint();
        float textCon = p.measureText(hintText);
        hintWidth = (int) (textCon + 0.5f);
        //计算偏移量
        drawableOffset = (searchWidth - getCompoundPaddingLeft() - getCompoundPaddingRight() - hintWidth) / 2;
        // Only the first layout places the drawable; later layouts just refresh the offset, which
        // is applied the next time the text becomes empty.
        if (layoutCount == 0) {
            positionDrawable();
        }
        layoutCount++;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (leftDrawable == null) {
            getDrawable();
        }
        int textLength = this.length();
        if (textLength > 0) {
            setTextAlignment(TEXT_ALIGNMENT_CENTER);
            // Clears all four compound drawables while text is present; the cached leftDrawable
            // survives for restoring.
            setCompoundDrawables(null, null, null, null);
        } else if (length() == 0) {
            setTextAlignment(TEXT_ALIGNMENT_CENTER);
            positionDrawable();
        }
    }

}
