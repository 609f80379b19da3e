/*
 * Stateless ActionDialog button callback that passes the clicked view and dialog to
 * NobleFragment's static dismiss handler; the private constructor leaves INSTANCE as the only
 * object.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class DismissFragmentListener implements ActionDialog.ButtonClickListener {
    public static final DismissFragmentListener INSTANCE = new DismissFragmentListener();

    private DismissFragmentListener() {
    }

    @Override
    public void onClick(View view, ActionDialog dialog) {
        NobleFragment.onDismissClick(view, dialog);
    }
}
