/*
 * Stateless negative-button callback for the upgrade dialog opened from tvImprove; it calls
 * MyNobleActivity.onImproveCancel, which only dismisses the dialog, so levelId is left unchanged.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class DismissRoomListener implements ActionDialog.ButtonClickListener {
    public static final DismissRoomListener INSTANCE = new DismissRoomListener();

    private DismissRoomListener() {
    }

    @Override
    public void onClick(View view, ActionDialog dialog) {
        MyNobleActivity.onImproveCancel(view, dialog);
    }
}
