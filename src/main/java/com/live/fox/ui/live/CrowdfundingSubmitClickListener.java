/*
 * Connects a SubmitButton submit click to the anchor crowdfunding fragment by calling its
 * onStartClick with the clicked view; the fragment is the only state it holds.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.live.fox.rxcommon.widget.SubmitButton;

public final class CrowdfundingSubmitClickListener implements SubmitButton.OnSubmitClickListener {
   private final LiveCrowdfundingNewAnchorFragment fragment;

   public CrowdfundingSubmitClickListener(LiveCrowdfundingNewAnchorFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      this.fragment.onStartClick(view);
   }
}
