package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's frame: a vertical fling moves to the next room (up) or the previous one (down),
 * wrapping around the list. Listeners hear the direction (1 next, -1 previous) first, then the
 * index of the room now selected.
 */
public class RoomSlideLayout extends FrameLayout {
    private final List<RoomSlideListener> listeners = new ArrayList<>();
    private final GestureDetector detector;
    private int count;
    private int current;

    public RoomSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (e1 == null || Math.abs(vy) < Math.abs(vx)) {
                    return false;
                }
                return slide(e2.getY() < e1.getY() ? 1 : -1);
            }
        });
    }

    public void addRoomSlideListener(RoomSlideListener listener) {
        listeners.add(listener);
    }

    /** The number of rooms to slide through and the one shown now. */
    public void setRooms(int count, int current) {
        this.count = count;
        this.current = current;
    }

    private boolean slide(int direction) {
        if (count < 2) {
            return false;
        }
        current = (current + direction + count) % count;
        for (RoomSlideListener l : new ArrayList<>(listeners)) {
            l.onSlide(direction);
        }
        for (RoomSlideListener l : new ArrayList<>(listeners)) {
            l.onPageSelected(current);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public interface RoomSlideListener {
        default void onSlide(int direction) {
        }

        default void onPageSelected(int index) {
        }
    }
}
