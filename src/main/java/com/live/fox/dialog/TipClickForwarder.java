/*
 * Sends each click, with the clicked view, to onWifiClick of the TipCenterDialog this listener
 * holds.
 */
package com.live.fox.dialog;

import android.view.View;

public final class TipClickForwarder implements View.OnClickListener {
    private final TipCenterDialog target;

    public TipClickForwarder(TipCenterDialog target) {
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.target.onWifiClick(v);
    }
}
