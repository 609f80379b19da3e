/*
 * Calls SettingActivity.onDialogConfirm on the instance given at construction, passing the clicked
 * view and the ActionDialog through.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class SettingDialogClickListener implements ActionDialog.ButtonClickListener {
   private final SettingActivity activity;

   public SettingDialogClickListener(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view, ActionDialog dialog) {
      this.activity.onDialogConfirm(view, dialog);
   }
}
