/*
 * Forwards each RadioGroup selection change, with the group and the checked id, to the
 * ActionHandler given at construction through its onRadioChecked method.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    private final ActionHandler radioFragment;

    public CheckedChangeListener(ActionHandler radioFragment) {
        this.radioFragment = radioFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        radioFragment.onRadioChecked(group, checkedId);
    }
}
