/*
 * One Runnable, posted on the view's own queue, counts down from SECONDS once a second. restart
 * removes any pending tick before posting, so only one countdown runs at a time. show and each
 * click restart the countdown, and reaching zero hides the button through reset. A click does
 * nothing until both a listener and a gift are set.
 */
package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.entity.Gift;

/**
 * The combo button of the gift panel: after a gift is sent it shows for a few seconds; each tap
 * sends the same gift again and restarts the countdown, which the button shows.
 */
public class QuickSendGift extends TextView {
    private static final int SECONDS = 5;
    private ComboClickListener listener;
    private Gift gift;
    private int left;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // From 5 the label shows 4, 3, 2, 1; the fifth tick reaches 0 and hides the button.
            left--;
            if (left <= 0) {
                reset();
            } else {
                showLeft();
                postDelayed(this, 1000);
            }
        }
    };

    public QuickSendGift(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null && gift != null) {
                // Combo is reported before the send request, and the countdown restarts after
                // both.
                listener.onComboClick();
                listener.onSendRequested();
                restart();
            }
        });
    }

    public void setOnComboClickListener(ComboClickListener listener) {
        this.listener = listener;
    }

    public void setGift(Gift gift) {
        // Only stores the gift; visibility and countdown are unchanged, unlike show.
        this.gift = gift;
    }

    public void show(Gift gift) {
        this.gift = gift;
        setVisibility(VISIBLE);
        restart();
    }

    public void reset() {
        // Removing the pending tick stops the countdown from posting itself again while hidden.
        removeCallbacks(tick);
        setVisibility(GONE);
    }

    private void restart() {
        removeCallbacks(tick);
        left = SECONDS;
        showLeft();
        postDelayed(tick, 1000);
    }

    private void showLeft() {
        setText(getContext().getString(R.string.live_combo_send, left));
    }

    public interface ComboClickListener {
        default void onComboClick() {
        }

        default void onSendRequested() {
        }
    }
}
