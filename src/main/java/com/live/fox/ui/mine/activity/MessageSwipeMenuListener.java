/*
 * Implements the h_2 callback by passing its two f_2 arguments and the view type, unchanged and in
 * order, to MessageActivity.createSwipeMenu.
 */
package com.live.fox.ui.mine.activity;

import com.yanzhenjie.recyclerview.swipe.f_2;
import com.yanzhenjie.recyclerview.swipe.h_2;

public final class MessageSwipeMenuListener implements h_2 {
    public MessageSwipeMenuListener(MessageActivity activity) {
        this.activity = activity;
    }

    private final MessageActivity activity;

    @Override
    public final void a(f_2 menu1, f_2 menu2, int viewType) {
        activity.createSwipeMenu(menu1, menu2, viewType);
    }
}
