/*
 * Forwards a tap to AnchorRankFragment.onRankHeadClick with the Rank entry bound at construction,
 * so each view reports its own entry.
 */
package com.live.fox.ui.rank;

import android.view.View;

import com.live.fox.entity.Rank;

/**
 * The second place of the podium.
 */
final class RankHeadClickListener implements View.OnClickListener {
    private final AnchorRankFragment fragment;
    private final Rank data;

    RankHeadClickListener(AnchorRankFragment fragment, Rank data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        fragment.onRankHeadClick(data, view);
    }
}
