/*
 * Passes clicks on the view it is attached to into HotFragment.onLiveChannelClick.
 */
package com.live.fox.ui.home;

import android.view.View;

public final class HotFragmentClickListener implements View.OnClickListener {
    private final HotFragment fragment;

    public HotFragmentClickListener(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onLiveChannelClick(view);
    }
}
