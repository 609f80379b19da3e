/*
 * Adapts a View click to a ViewClickHandler, forwarding every click on the view to its
 * onCloseClick method.
 */
package com.live.fox.dialog;

import android.view.View;

public final class DelegatingViewClickListener implements View.OnClickListener {

    private final ViewClickHandler target;

    public DelegatingViewClickListener(ViewClickHandler target) {
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        target.onCloseClick(v);
    }
}
