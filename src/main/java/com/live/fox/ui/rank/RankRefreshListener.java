/*
 * Hands each pull-to-refresh of the rank list to AnchorRankFragment.onRefresh, passing the same
 * RefreshLayout so the fragment can end the refresh.
 */
package com.live.fox.ui.rank;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull to refresh of the rank list.
 */
final class RankRefreshListener implements OnRefreshListener {
    private final AnchorRankFragment fragment;

    RankRefreshListener(AnchorRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.onRefresh(refreshLayout);
    }
}
