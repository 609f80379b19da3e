package com.live.fox.ui.mine.activity.livelog;

import com.scwang.smartrefresh.layout.a.j_2;

/**
 * Forwards the callback to loadNextPage, which advances the page before loading more rows.
 */
public final class RefreshListener implements com.scwang.smartrefresh.layout.b.b {
    private final LiveLogFragment fragment;

    public RefreshListener(LiveLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(j_2 ref) {
        fragment.loadNextPage(ref);
    }
}
