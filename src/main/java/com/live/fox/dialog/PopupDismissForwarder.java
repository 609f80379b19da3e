/*
 * When a popup window is dismissed, calls resetWindowAlpha on the CaijinTipsDialog it was built
 * with.
 */
package com.live.fox.dialog;

import android.widget.PopupWindow;

public final class PopupDismissForwarder implements PopupWindow.OnDismissListener {

    private final CaijinTipsDialog target;

    public PopupDismissForwarder(CaijinTipsDialog target) {
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        target.resetWindowAlpha();
    }
}
