/*
 * Adapts a view click into a call to onCheckClicked on the NoticeDialog held from construction,
 * passing the clicked view along.
 */
package com.live.fox.dialog;

import android.view.View;

public final /* synthetic */ class ActionClickForwarder implements View.OnClickListener {
    private final NoticeDialog target;

    public /* synthetic */ ActionClickForwarder(NoticeDialog target) {
        this.target = target;
    }

    public final void onClick(View view) {
        this.target.onCheckClicked(view);
    }
}
