/*
 * Implements the SwipeMenuCreator callback by passing its two SwipeMenu arguments and the view type, unchanged and in
 * order, to MessageActivity.createSwipeMenu.
 */
package com.live.fox.ui.mine.activity;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;

public final class MessageSwipeMenuListener implements SwipeMenuCreator {
    public MessageSwipeMenuListener(MessageActivity activity) {
        this.activity = activity;
    }

    private final MessageActivity activity;

    @Override
    public final void onCreateMenu(SwipeMenu menu1, SwipeMenu menu2, int viewType) {
        activity.createSwipeMenu(menu1, menu2, viewType);
    }
}
