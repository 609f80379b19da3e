/*
 * Lets any number of ActionDialogs reuse one button listener; each click hands over its view and
 * dialog unchanged, and nothing is kept between clicks.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

/**
 * Stateless shared instance. It delegates to RechargeActivity.DialogCallback.dismissDialog.
 */
public final class RechargeDialogClickListener2 implements ActionDialog.ButtonClickListener {
  public static final RechargeDialogClickListener2 INSTANCE = new RechargeDialogClickListener2();

  /**
   * Private, so INSTANCE is the only object of this class.
   */
  private RechargeDialogClickListener2() {
  }

  @Override
  public final void onClick(View view, ActionDialog dialog) {
    RechargeActivity.DialogCallback.dismissDialog(view, dialog);
  }
}
