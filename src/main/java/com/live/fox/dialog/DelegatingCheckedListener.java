/*
 * Adapts a RadioGroup check-change callback to a CheckedChangeHandler, passing the group and the
 * checked id straight to handleCheckedChange.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

public final class DelegatingCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final CheckedChangeHandler target;

    public DelegatingCheckedListener(CheckedChangeHandler target) {
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup v,int checkId) {
        target.handleCheckedChange(v,checkId);
    }
}
