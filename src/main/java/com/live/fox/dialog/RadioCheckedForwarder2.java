/*
 * Relays each checked change of a radio group to the handler's onRadioCheckedChanged, passing the
 * group and the new checked id unchanged.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

public final class RadioCheckedForwarder2 implements RadioGroup.OnCheckedChangeListener {
  private final CheckedChangeHandler target;

  public RadioCheckedForwarder2(CheckedChangeHandler target) {
    this.target = target;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    target.onRadioCheckedChanged(group, checkedId);
  }
}
