/*
 * Reacts to an OptionPopup action by calling MyGameRecordActivity.showSelectedTitle; the popup
 * passes no arguments, so the activity works from its own state.
 */
package com.live.fox.ui.mine.activity;

import com.live.fox.view.OptionPopup;

public final class MyGameRecordDialogListener implements OptionPopup.OnActionListener {
   private final MyGameRecordActivity activity;

   public MyGameRecordDialogListener(MyGameRecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAction() {
      this.activity.showSelectedTitle();
   }
}
