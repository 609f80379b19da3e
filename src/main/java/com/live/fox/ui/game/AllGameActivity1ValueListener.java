/*
 * Passes the index chosen in a SelectPopup straight to AllGameActivity1.selectType, so the
 * activity decides what that index means.
 */
package com.live.fox.ui.game;

import com.live.fox.view.SelectPopup;

public final class AllGameActivity1ValueListener implements SelectPopup.OnSelectListener {
    private final AllGameActivity1 activity;

    public AllGameActivity1ValueListener(AllGameActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(int position) {
        activity.selectType(position);
    }
}
