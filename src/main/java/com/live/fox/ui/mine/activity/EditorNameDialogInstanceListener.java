package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

/**
 * Stateless shared instance with no activity reference. It only closes the dialog, as the
 * cancel button of EditorNameActivity's confirm dialog does.
 */
public final class EditorNameDialogInstanceListener implements ActionDialog.ButtonClickListener {
  public static final EditorNameDialogInstanceListener INSTANCE = new EditorNameDialogInstanceListener();

  private EditorNameDialogInstanceListener() {
  }

  @Override
  public final void onClick(View view, ActionDialog dialog) {
    dialog.dismiss();
  }
}
