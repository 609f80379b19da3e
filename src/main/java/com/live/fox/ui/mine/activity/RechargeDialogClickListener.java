/*
 * Stateless ActionDialog button handler that calls the static RechargeActivity.onDialogCancel;
 * having no fields, its single INSTANCE from the static block can be shared by every dialog.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class RechargeDialogClickListener implements ActionDialog.ButtonClickListener {
   public static final RechargeDialogClickListener INSTANCE;

   static {
      RechargeDialogClickListener instance = new RechargeDialogClickListener();
      INSTANCE = instance;
   }

   private RechargeDialogClickListener() {
   }

   @Override
   public final void onClick(View view, ActionDialog dialog) {
      RechargeActivity.onDialogCancel(view, dialog);
   }
}
