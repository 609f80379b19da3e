/*
 * A Runnable wrapper that makes the held LiveVideoFragment call switchLineUrl each time it runs.
 */
package com.live.fox.ui.live;

public final class DelegateRunnable implements Runnable {
   private final LiveVideoFragment target;

   public DelegateRunnable(LiveVideoFragment target) {
      this.target = target;
   }

   @Override
   public final void run() {
      this.target.switchLineUrl();
   }
}
