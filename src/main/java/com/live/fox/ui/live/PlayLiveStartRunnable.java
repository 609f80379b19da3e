/*
 * A Runnable that calls startPlay on the held PlayLiveActivity each time it runs.
 */
package com.live.fox.ui.live;

public final class PlayLiveStartRunnable implements Runnable {
   private final PlayLiveActivity activity;

   public PlayLiveStartRunnable(PlayLiveActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.startPlay();
   }
}
