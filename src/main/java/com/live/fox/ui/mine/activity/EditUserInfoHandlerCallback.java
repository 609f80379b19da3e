/*
 * Lets a Handler deliver its messages to EditUserInfoActivity.handleMessage; the returned boolean
 * goes straight back, so true tells the Handler the message needs no further handling.
 */
package com.live.fox.ui.mine.activity;

import android.os.Handler;
import android.os.Message;

public final class EditUserInfoHandlerCallback implements Handler.Callback {
   private final EditUserInfoActivity activity;

   public EditUserInfoHandlerCallback(EditUserInfoActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean handleMessage(Message message) {
      return this.activity.handleMessage(message);
   }
}
