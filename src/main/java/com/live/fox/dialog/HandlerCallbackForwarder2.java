/*
 * Hands each Message to ActionHandler.handleMessage and returns its result, which tells the
 * Handler whether the message counts as handled.
 */
package com.live.fox.dialog;

import android.os.Handler;
import android.os.Message;

public final class HandlerCallbackForwarder2 implements Handler.Callback {
  private final ActionHandler target;

  public HandlerCallbackForwarder2(ActionHandler target) {
    this.target = target;
  }

  @Override
  public final boolean handleMessage(Message message) {
    return target.handleMessage(message);
  }
}
