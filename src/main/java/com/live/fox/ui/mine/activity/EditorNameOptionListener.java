/*
 * Binds an ActionDialog button to EditorNameActivity.onConfirmSave, passing a string fixed at
 * construction with the clicked view and the dialog; this listener does not dismiss the dialog
 * itself.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class EditorNameOptionListener implements ActionDialog.ButtonClickListener {
  private final EditorNameActivity activity;

  private final String text;

  public EditorNameOptionListener(EditorNameActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public final void onClick(View view, ActionDialog dialog) {
    activity.onConfirmSave(text, view, dialog);
  }
}
