/*
 * Adapts a radio group's checked-change event into onRadioChecked on the ActionHandler held from
 * construction, passing the group and the newly checked id.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

public final /* synthetic */ class RadioCheckForwarder implements RadioGroup.OnCheckedChangeListener {
    private final ActionHandler target;

    public /* synthetic */ RadioCheckForwarder(ActionHandler target) {
        this.target = target;
    }

    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        this.target.onRadioChecked(radioGroup, i);
    }
}
