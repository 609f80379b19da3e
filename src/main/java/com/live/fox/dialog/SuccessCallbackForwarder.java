/*
 * BetDialog success listener that calls OneMinuteGameDialog.onXzSuccess once for each reported
 * success and carries no data of its own.
 */
package com.live.fox.dialog;

public final class SuccessCallbackForwarder implements BetDialog.OnSuccessListener {
   private final OneMinuteGameDialog target;

   public SuccessCallbackForwarder(OneMinuteGameDialog target) {
      this.target = target;
   }

   @Override
   public final void onSuccess() {
      this.target.onXzSuccess();
   }
}
