/*
 * Smooth-scrolls the activity's chat list to its last item when the list has any items.
 */
package com.live.fox.ui.chat;

class ScrollToEndRunnable implements Runnable {
    final ChatActivity activity;

    ScrollToEndRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The guard keeps an empty list from scrolling to position -1.
        if (this.activity.adapter.getItemCount() > 0) {
            this.activity.recyclerView.smoothScrollToPosition(this.activity.adapter.getItemCount() - 1);
        }
    }
}
