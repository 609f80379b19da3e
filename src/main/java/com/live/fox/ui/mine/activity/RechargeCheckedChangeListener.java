/*
 * Forwards each RadioGroup checked change to RechargeActivity.onRadioCheckedChanged, passing the
 * group and the id of the newly checked button unchanged.
 */
package com.live.fox.ui.mine.activity;

import android.widget.RadioGroup;

public final class RechargeCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
   private final RechargeActivity activity;

   public RechargeCheckedChangeListener(RechargeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      this.activity.onRadioCheckedChanged(group, checkedId);
   }
}
