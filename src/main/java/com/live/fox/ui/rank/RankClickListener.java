/*
 * Forwards a tap to AnchorRankFragment.onRankClick with the Rank entry bound at construction, so
 * each view reports its own entry.
 */
package com.live.fox.ui.rank;

import android.view.View;

import com.live.fox.entity.Rank;

/**
 * The first place of the podium.
 */
final class RankClickListener implements View.OnClickListener {
    private final AnchorRankFragment fragment;
    private final Rank data;

    RankClickListener(AnchorRankFragment fragment, Rank data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        fragment.onRankClick(data, view);
    }
}
