/*
 * Lets an ActionSheetDialog handle view clicks: each click is passed, with its view, to the
 * dialog's onReadClick.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ClickForwarder2 implements View.OnClickListener {
    private final ActionSheetDialog target;

    public ClickForwarder2(ActionSheetDialog target) {
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.target.onReadClick(v);
    }
}
