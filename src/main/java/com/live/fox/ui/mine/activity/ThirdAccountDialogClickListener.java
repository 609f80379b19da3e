/*
 * Binds an ActionDialog button to ThirdAccountActivity.onBindDialogConfirm, carrying a string
 * fixed when the listener is built, so the handler receives it with the clicked view and dialog.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class ThirdAccountDialogClickListener implements ActionDialog.ButtonClickListener {
  private final ThirdAccountActivity activity;

  private final String text;

  public ThirdAccountDialogClickListener(ThirdAccountActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public final void onClick(View view, ActionDialog dialog) {
    activity.onBindDialogConfirm(text, view, dialog);
  }
}
