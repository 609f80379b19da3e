/*
 * A single shared ButtonClickListener for ActionDialog buttons that passes every click to
 * DialogUtils.onActionButtonClick.
 */
package com.live.fox.dialog;

import android.view.View;

public final class CancelListeners implements ActionDialog.ButtonClickListener {
   public static final CancelListeners INSTANCE = new CancelListeners();

   private CancelListeners() {
   }

   @Override
   public final void onClick(View view, ActionDialog dialog) {
      DialogHelper.onRegisterCancelClick(view, dialog);
   }
}
