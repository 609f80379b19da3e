/*
 * Adapts a radio group's checked-change event into onGroupChecked on the ActionHandler held from
 * construction, passing the group and the newly checked id.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

public final /* synthetic */ class GroupCheckForwarder implements RadioGroup.OnCheckedChangeListener {
    private final ActionHandler target;

    public /* synthetic */ GroupCheckForwarder(ActionHandler target) {
        this.target = target;
    }

    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        this.target.onGroupChecked(radioGroup, i);
    }
}
