/*
 * Click listener holding one NobleDialogActiviy and routing the close button's clicks to its
 * onCloseClick, which finishes that activity.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {
    private final NobleDialogActiviy dialog;

    public DialogCloseListener(NobleDialogActiviy dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.onCloseClick(view);
    }
}
