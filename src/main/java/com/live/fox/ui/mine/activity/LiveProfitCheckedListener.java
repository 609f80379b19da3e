/*
 * Forwards each checked change of a RadioGroup to LiveProfitActivity.onTabChecked, passing the
 * group and the newly checked button id unchanged.
 */
package com.live.fox.ui.mine.activity;

import android.widget.RadioGroup;

public final class LiveProfitCheckedListener implements RadioGroup.OnCheckedChangeListener {
  private final LiveProfitActivity activity;

  public LiveProfitCheckedListener(LiveProfitActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    activity.onTabChecked(group, checkedId);
  }
}
