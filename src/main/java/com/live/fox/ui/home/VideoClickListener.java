/*
 * Sends clicks on the bound view to VideoFragment.hideSwipeHint, passing the clicked view.
 */
package com.live.fox.ui.home;

import android.view.View;

public final class VideoClickListener implements View.OnClickListener {
    private final VideoFragment fragment;

    public VideoClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.hideSwipeHint(view);
    }
}
