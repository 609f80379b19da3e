/*
 * Radio-group listener that forwards each checked change to onTabChecked on the
 * OneMinuteGameDialog, together with the GridLayoutManager captured at construction, so the
 * handler can act on that grid.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private final OneMinuteGameDialog owner;
    private final GridLayoutManager layoutManager;

    public GridCheckedListener(OneMinuteGameDialog owner, GridLayoutManager layoutManager) {
        this.owner = owner;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        owner.onTabChecked(layoutManager, group, checkedId);
    }
}
