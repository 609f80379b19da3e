/*
 * Relays each room change from RoomSlideLayout to PlayLiveActivity.onRoomSelected, passing the
 * selected page index through unchanged.
 */
package com.live.fox.ui.live;

import com.live.fox.view.RoomSlideLayout;

public final class PlayLiveSlideListener implements RoomSlideLayout.RoomSlideListener {
    private final PlayLiveActivity activity;

    public PlayLiveSlideListener(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public final void onPageSelected(int i) {
        this.activity.onRoomSelected(i);
    }
}
