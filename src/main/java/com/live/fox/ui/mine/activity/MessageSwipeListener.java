/*
 * Relays item taps from the swipe-menu RecyclerView library to MessageActivity.onSwipeItemClick,
 * passing the tapped view and its position unchanged.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class MessageSwipeListener implements com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener {
  private final MessageActivity activity;

  public MessageSwipeListener(MessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(View view, int position) {
    activity.onSwipeItemClick(view, position);
  }
}
