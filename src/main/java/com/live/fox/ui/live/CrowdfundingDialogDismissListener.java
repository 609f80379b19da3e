/*
 * A stateless ActionDialog button listener shared through INSTANCE; every click goes to
 * LiveGiftCrowdfundingDialog.dismissDialog, which closes only the dialog that was clicked.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class CrowdfundingDialogDismissListener implements ActionDialog.ButtonClickListener {
   public static final CrowdfundingDialogDismissListener INSTANCE = new CrowdfundingDialogDismissListener();

   private CrowdfundingDialogDismissListener() {
      super();
   }

   @Override
   public final void onClick(View view, ActionDialog dialog) {
      LiveGiftCrowdfundingDialog.dismissDialog(view, dialog);
   }
}
