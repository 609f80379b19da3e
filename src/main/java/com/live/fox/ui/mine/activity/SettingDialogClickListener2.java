/*
 * Stateless ActionDialog button handler that calls the static SettingActivity.onDialogCancel; with
 * no fields, the single INSTANCE from the static block can be shared across dialogs.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class SettingDialogClickListener2 implements ActionDialog.ButtonClickListener {
   public static final SettingDialogClickListener2 INSTANCE;

   static {
      SettingDialogClickListener2 instance = new SettingDialogClickListener2();
      INSTANCE = instance;
   }

   private SettingDialogClickListener2() {
   }

   @Override
   public final void onClick(View view, ActionDialog dialog) {
      SettingActivity.onDialogCancel(view, dialog);
   }
}
