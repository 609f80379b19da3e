/*
 * Connects a SubmitButton's submit click to LiveCrowdfundingNewAnchorFragment.onSaveClick, passing
 * the clicked view through to the fragment held here.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.live.fox.rxcommon.widget.SubmitButton;

public final class CrowdfundingAnchorClickListener
        implements SubmitButton.OnSubmitClickListener {
    private final LiveCrowdfundingNewAnchorFragment target;

    public CrowdfundingAnchorClickListener(LiveCrowdfundingNewAnchorFragment target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        target.onSaveClick(view);
    }
}
