/*
 * Passes each RoomSlideLayout slide value unchanged to PlayLiveActivity.onRoomSlide on the
 * activity held here.
 */
package com.live.fox.ui.live;

import com.live.fox.view.RoomSlideLayout;

public final class PlayLiveRoomSlideListener implements RoomSlideLayout.RoomSlideListener {
    private final PlayLiveActivity target;

    public PlayLiveRoomSlideListener(PlayLiveActivity target) {
        this.target = target;
    }

    @Override
    public final void onSlide(int value) {
        target.onRoomSlide(value);
    }
}
