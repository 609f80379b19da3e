/*
 * Passes each change of the RadioGroup's checked button, with the group and checked id, to
 * updateRadioColor of the YnGameDialog it holds.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

public final class RadioGroupForwarder implements RadioGroup.OnCheckedChangeListener {
    private final YnGameDialog target;

    public RadioGroupForwarder(YnGameDialog target) {
        this.target = target;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        this.target.updateRadioColor(group, checkedId);
    }
}
