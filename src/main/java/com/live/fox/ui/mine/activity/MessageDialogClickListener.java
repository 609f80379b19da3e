package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

/**
 * Stateless shared instance. It delegates to a static accessor on MessageActivity.DialogCallback.
 */
public final class MessageDialogClickListener implements ActionDialog.ButtonClickListener {
  public static final MessageDialogClickListener INSTANCE = new MessageDialogClickListener();

  private MessageDialogClickListener() {
  }

  @Override
  public final void onClick(View view, ActionDialog dialog) {
    MessageActivity.DialogCallback.access$3300(view, dialog);
  }
}
