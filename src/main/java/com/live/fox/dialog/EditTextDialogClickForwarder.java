/*
 * Adapts a view click into a call to onSubmitClick on the EditTextDialog held from construction,
 * passing the clicked view along.
 */
package com.live.fox.dialog;

import android.view.View;

public final /* synthetic */ class EditTextDialogClickForwarder implements View.OnClickListener {
    private final EditTextDialog target;

    public /* synthetic */ EditTextDialogClickForwarder(EditTextDialog target) {
        this.target = target;
    }

    public final void onClick(View view) {
        this.target.onSubmitClick(view);
    }
}
