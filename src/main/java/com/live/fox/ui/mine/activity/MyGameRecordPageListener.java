/*
 * Passes the index chosen in an OptionPopup to MyGameRecordActivity.selectOption unchanged; this
 * class does no range check on it.
 */
package com.live.fox.ui.mine.activity;

import com.live.fox.view.OptionPopup;

public final class MyGameRecordPageListener implements OptionPopup.OnOptionSelectedListener {
   private final MyGameRecordActivity activity;

   public MyGameRecordPageListener(MyGameRecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onOptionSelected(int index) {
      this.activity.selectOption(index);
   }
}
