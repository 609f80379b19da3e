/*
 * Turns an ActionDialog button click into a call on the anchor crowdfunding fragment, passing the
 * clicked view and the dialog unchanged to its onCloseConfirmed method.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class CrowdfundingAnchorClickListener2 implements ActionDialog.ButtonClickListener {
   private final LiveCrowdfundingNewAnchorFragment fragment;

   public CrowdfundingAnchorClickListener2(LiveCrowdfundingNewAnchorFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view, ActionDialog dialog) {
      this.fragment.onCloseConfirmed(view, dialog);
   }
}
