/*
 * A Handler callback that passes every message to PlayLiveActivity.handleLiveMessage and returns
 * its result, which tells the Handler whether the message was handled.
 */
package com.live.fox.ui.live;

import android.os.Handler;
import android.os.Message;

public final class PlayLiveMessageCallback implements Handler.Callback {
   private final PlayLiveActivity activity;

   public PlayLiveMessageCallback(PlayLiveActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final boolean handleMessage(Message message) {
      return this.activity.handleLiveMessage(message);
   }
}
