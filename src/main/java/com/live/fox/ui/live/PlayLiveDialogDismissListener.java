/*
 * A stateless ActionDialog button listener shared through INSTANCE; every click goes to
 * PlayLiveActivity.dismissDialog with the clicked view and dialog.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class PlayLiveDialogDismissListener implements ActionDialog.ButtonClickListener {
   public static final PlayLiveDialogDismissListener INSTANCE = new PlayLiveDialogDismissListener();

   private PlayLiveDialogDismissListener() {
      super();
   }

   @Override
   public final void onClick(View view, ActionDialog dialog) {
      PlayLiveActivity.dismissDialog(view, dialog);
   }
}
