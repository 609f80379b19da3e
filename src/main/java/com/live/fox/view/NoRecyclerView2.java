/*
 * A RecyclerView that takes no part in touch handling: dispatchTouchEvent returns false without
 * calling RecyclerView's dispatch, so neither the list nor its items receive touches, and it never
 * intercepts events.
 */
package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class NoRecyclerView2 extends RecyclerView {

    public NoRecyclerView2(Context context) {
        super(context);
    }

    public NoRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoRecyclerView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    public void setCanSlide(boolean canSlide) {

    }
}
