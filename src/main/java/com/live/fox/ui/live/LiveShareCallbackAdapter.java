package com.live.fox.ui.live;

/**
 * Each onShare callback calls LiveShareFragment.dismissShare on the held fragment.
 */
public final class LiveShareCallbackAdapter implements LiveShareListFragment.OnShareListener {
    private final LiveShareFragment target;

    public LiveShareCallbackAdapter(LiveShareFragment target) {
        this.target = target;
    }

    @Override
    public final void onShare() {
        target.dismissShare();
    }
}
