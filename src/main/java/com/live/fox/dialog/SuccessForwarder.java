package com.live.fox.dialog;

/**
 * Relays BetDialog success to handleSuccess of the target, without arguments.
 */
public final class SuccessForwarder implements BetDialog.OnSuccessListener {
  private final ActionHandler target;

  public SuccessForwarder(ActionHandler target) {
    this.target = target;
  }

  @Override
  public void onSuccess() {
    target.handleSuccess();
  }
}
