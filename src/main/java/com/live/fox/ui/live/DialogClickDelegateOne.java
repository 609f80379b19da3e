/*
 * An ActionDialog button listener that passes the clicked view and the dialog to the held
 * LiveVideoFragment's onRetryDialogConfirm when the button is pressed.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class DialogClickDelegateOne implements ActionDialog.ButtonClickListener {
   private final LiveVideoFragment target;

   public DialogClickDelegateOne(LiveVideoFragment target) {
      this.target = target;
   }

   @Override
   public final void onClick(View view, ActionDialog dialog) {
      this.target.onRetryDialogConfirm(view, dialog);
   }
}
