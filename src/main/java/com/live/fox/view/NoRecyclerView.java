/*
 * A RecyclerView that claims vertical drags for itself unless it has been told, through setTop and
 * setBottom, that the list is at an end. Both touch methods record the raw Y of the ACTION_DOWN
 * and compare each move against it. A downward drag while isTop is set, or an upward one while
 * isBottom is set, is refused; otherwise the parent is asked not to intercept.
 */
package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class NoRecyclerView extends RecyclerView {
    /**
     * Raw screen Y of the last ACTION_DOWN; every move is measured from it, not from the previous
     * move.
     */
    private float lastTouchY;
    boolean isTop = false;
    boolean isBottom = false;

    public NoRecyclerView(Context context) {
        super(context);
    }

    public NoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive means the finger is now below where it went down: down at 500 and now
                // at 520 gives 20, so with isTop set the event is refused without reaching
                // RecyclerView.
                float dis = ev.getRawY() - lastTouchY;
                Log.e("onTouchEvent", "===isTop==>" + isTop + "===dis==>" + dis + "==isBottom==>" + isBottom);
                if (dis > 0 && isTop) {
                    return false;
                } else if (dis < 0 && isBottom) {
                    return false;
                }
                break;
            default:
                break;
        }
        // Every other event asks the parent not to intercept, then goes through
        // RecyclerView's own dispatch.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dis = e.getRawY() - lastTouchY;
                Log.e("onTouchEvent", "===isTop==>" + isTop + "===dis==>" + dis + "==isBottom==>" + isBottom);
                if (dis > 0 && isTop) {
                    return false;
                } else if (dis < 0 && isBottom) {
                    return false;
                }
                break;
            default:
                break;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        // Returning true takes every event that was not refused away from the children, so item
        // views do not receive the gesture.
        return true;
    }

    public void setCanSlide(boolean canSlide) {

    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setBottom(boolean bottom) {
        isBottom = bottom;
    }
}
