package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

/**
 * Stateless shared instance: the cancel button of MessageActivity's delete dialog, which only
 * closes the dialog.
 */
public final class MessageDialogClickListener implements ActionDialog.ButtonClickListener {
  public static final MessageDialogClickListener INSTANCE = new MessageDialogClickListener();

  private MessageDialogClickListener() {
  }

  @Override
  public final void onClick(View view, ActionDialog dialog) {
    dialog.dismiss();
  }
}
