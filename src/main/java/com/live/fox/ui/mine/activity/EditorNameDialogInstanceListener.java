package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

/**
 * Stateless shared instance with no activity reference. It delegates to a static accessor on
 * EditorNameActivity.
 */
public final class EditorNameDialogInstanceListener implements ActionDialog.ButtonClickListener {
  public static final EditorNameDialogInstanceListener INSTANCE = new EditorNameDialogInstanceListener();

  private EditorNameDialogInstanceListener() {
  }

  @Override
  public final void onClick(View view, ActionDialog dialog) {
    EditorNameActivity.access$3400(view, dialog);
  }
}
