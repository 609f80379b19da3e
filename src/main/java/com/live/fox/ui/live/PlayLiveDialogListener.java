/*
 * An ActionDialog button listener that passes each click, with its view and dialog, to the held
 * PlayLiveActivity's onDialogConfirm method.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class PlayLiveDialogListener implements ActionDialog.ButtonClickListener {
   private final PlayLiveActivity activity;

   public PlayLiveDialogListener(PlayLiveActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view, ActionDialog dialog) {
      this.activity.onDialogConfirm(view, dialog);
   }
}
