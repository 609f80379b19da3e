/*
 * Adapts a View click to a DialogClickHandler, forwarding every click on the view to its
 * onCancelClick method.
 */
package com.live.fox.dialog;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {

    private final DialogClickHandler target;

    public DelegatingClickListener(DialogClickHandler target) {
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        target.onCancelClick(v);
    }
}
