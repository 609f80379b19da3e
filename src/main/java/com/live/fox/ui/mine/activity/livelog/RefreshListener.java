/*
 * Passes load-more events from the refresh layout to LiveLogFragment, which raises its page
 * counter and fetches the next page of records.
 */
package com.live.fox.ui.mine.activity.livelog;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private final LiveLogFragment fragment;

    public RefreshListener(LiveLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout ref) {
        fragment.loadNextPage(ref);
    }
}
