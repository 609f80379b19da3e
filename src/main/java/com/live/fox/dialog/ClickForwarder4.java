/*
 * Passes every click it receives straight to the handler's onCloseClick, with the clicked view
 * unchanged.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ClickForwarder4 implements View.OnClickListener {
    private final RechargeActionHandler target;

    public ClickForwarder4(RechargeActionHandler target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        target.onCloseClick(view);
    }
}
