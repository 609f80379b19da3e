/*
 * Forwards each checked change in a RadioGroup to the YnGameDialog passed in, with the group and
 * checked id unchanged.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

    public final class CheckedChangeForwarder2 implements RadioGroup.OnCheckedChangeListener {
    private final com.live.fox.dialog.YnGameDialog target;
    
    public CheckedChangeForwarder2(com.live.fox.dialog.YnGameDialog target) {
        this.target = target;
    }
    
    @java.lang.Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        target.onTabChecked(group, checkedId);
    }
}
