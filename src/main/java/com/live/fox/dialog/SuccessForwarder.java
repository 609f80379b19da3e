package com.live.fox.dialog;

/**
 * Relays BetTipDialog success to handleSuccess of the target, without arguments.
 */
public final class SuccessForwarder implements BetTipDialog.SuccessListener {
  private final ActionHandler target;

  public SuccessForwarder(ActionHandler target) {
    this.target = target;
  }

  @Override
  public void onSuccess() {
    target.handleSuccess();
  }
}
