/*
 * Text view that reports itself focused at all times and forwards only focus gains to TextView, so
 * TextView behaviour that depends on focus acts as if the view never loses it.
 */
package com.live.fox.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

//一直滚动的
public class ScrollingTextView extends TextView {
    public ScrollingTextView(Context context) {
        super(context);
    }

    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 系统会检测textview的isFocused，判断是否要进行跑马灯滚动
    // 我们在这里加上强制return true，textview进行滚动
    @Override
    public boolean isFocused() {
        return true;
    }

    // 对onFocusChanged和onWindowFocusChanged进行if过滤，只在获得焦点时调用系统实现
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // A loss is dropped entirely, so TextView never sees the view as unfocused.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }
}
