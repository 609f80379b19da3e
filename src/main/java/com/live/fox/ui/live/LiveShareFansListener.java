/*
 * Each onInvited callback from LiveFansListFragment calls closeShare on the held
 * LiveShareFragment.
 */
package com.live.fox.ui.live;

public final class LiveShareFansListener implements LiveFansListFragment.InviteListener {
    private final LiveShareFragment target;

    public LiveShareFansListener(LiveShareFragment target) {
        this.target = target;
    }

    @Override
    public final void onInvited() {
        target.closeShare();
    }
}
