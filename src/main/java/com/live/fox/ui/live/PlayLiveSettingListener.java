/*
 * Passes each settings index chosen in LiveMoreSettingFragment unchanged to
 * PlayLiveActivity.onMoreSettingSelected.
 */
package com.live.fox.ui.live;

public final class PlayLiveSettingListener implements LiveMoreSettingFragment.OnSettingClickListener {
    private final PlayLiveActivity target;

    public PlayLiveSettingListener(PlayLiveActivity target) {
        this.target = target;
    }

    @Override
    public final void onSettingSelected(int index) {
        target.onMoreSettingSelected(index);
    }
}
