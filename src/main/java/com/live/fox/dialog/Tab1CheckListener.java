package com.live.fox.dialog;

import android.widget.RadioGroup;

/**
 * Passes the yes/no game's play type tab changes to YnGameDialog.onTabChecked.
 */
public final class Tab1CheckListener implements RadioGroup.OnCheckedChangeListener {
    private final YnGameDialog host;

    public Tab1CheckListener(YnGameDialog host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        host.onTabChecked(group, checkedId);
    }
}
