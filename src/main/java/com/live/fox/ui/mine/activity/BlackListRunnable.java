package com.live.fox.ui.mine.activity;

/**
 * Wraps a refreshing loadData so it can be posted or scheduled to run later.
 */
public final class BlackListRunnable implements Runnable {
   private final BlackLIstActivity activity;

   public BlackListRunnable(BlackLIstActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.loadData(true);
   }
}
