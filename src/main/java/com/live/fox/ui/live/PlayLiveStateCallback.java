/*
 * A KeyboardUtils listener that passes each keyboard change, whether the keyboard is shown and its
 * height, on to PlayLiveActivity.onKeyboardStateChanged.
 */
package com.live.fox.ui.live;

import com.live.fox.utils.KeyboardUtils;

public final class PlayLiveStateCallback implements KeyboardUtils.KeyboardListener {
   private final PlayLiveActivity activity;

   public PlayLiveStateCallback(PlayLiveActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onKeyboardChanged(boolean shown, int height) {
      this.activity.onKeyboardStateChanged(shown, height);
   }
}
