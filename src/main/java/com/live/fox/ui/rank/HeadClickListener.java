/*
 * Forwards a tap to AnchorRankFragment.onHeadClick together with the Rank entry fixed at
 * construction, so each view passes its own entry.
 */
package com.live.fox.ui.rank;

import android.view.View;

import com.live.fox.entity.Rank;

/**
 * The third place of the podium.
 */
final class HeadClickListener implements View.OnClickListener {
    private final AnchorRankFragment fragment;
    private final Rank data;

    HeadClickListener(AnchorRankFragment fragment, Rank data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        fragment.onHeadClick(data, view);
    }
}
