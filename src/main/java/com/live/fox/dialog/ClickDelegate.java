/*
 * Stateless ActionDialog button listener that dismisses whichever dialog reports the click. The
 * private constructor limits it to the single shared instance.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ClickDelegate implements com.live.fox.dialog.ActionDialog.ButtonClickListener {
   public static final ClickDelegate instance = new ClickDelegate();

   private ClickDelegate() {
   }

   @Override
   public final void onClick(View view, ActionDialog dialog) {
      dialog.dismiss();
   }
}
