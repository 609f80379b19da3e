/*
 * Passes each change of the RadioGroup's checked button, with the group and the new checked id, to
 * onRadioChecked of the RadioOptionDialog it holds.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

public final class RadioCheckedForwarder implements RadioGroup.OnCheckedChangeListener {
    private final RadioOptionDialog target;

    public RadioCheckedForwarder(RadioOptionDialog target) {
        this.target = target;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        this.target.onRadioChecked(group, checkedId);
    }
}
