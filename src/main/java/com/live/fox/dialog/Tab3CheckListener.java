package com.live.fox.dialog;

import android.widget.RadioGroup;

/**
 * Passes the yes/no game's second grid shortcut changes to YnGameDialog.updateTab2Bets.
 */
public final class Tab3CheckListener implements RadioGroup.OnCheckedChangeListener {
    private final YnGameDialog host;

    public Tab3CheckListener(YnGameDialog host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        host.updateTab2Bets(group, checkedId);
    }
}
