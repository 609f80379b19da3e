/*
 * Stateless ActionDialog button handler that calls the static EditUserInfoActivity.onDialogCancel;
 * because it has no fields, the single INSTANCE built in the static block can be shared by every
 * dialog.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class EditUserInfoDialogClickListener implements ActionDialog.ButtonClickListener {
   public static final EditUserInfoDialogClickListener INSTANCE;

   static {
      EditUserInfoDialogClickListener instance = new EditUserInfoDialogClickListener();
      INSTANCE = instance;
   }

   private EditUserInfoDialogClickListener() {
   }

   @Override
   public final void onClick(View view, ActionDialog dialog) {
      EditUserInfoActivity.onDialogCancel(view, dialog);
   }
}
