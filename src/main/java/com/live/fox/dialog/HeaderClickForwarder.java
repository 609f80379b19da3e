/*
 * Adapts a view click into a call to handleClick on the ClickHandler held from construction,
 * passing the clicked view.
 */
package com.live.fox.dialog;

import android.view.View;

public final /* synthetic */ class HeaderClickForwarder implements View.OnClickListener {
    private final ClickHandler target;

    public /* synthetic */ HeaderClickForwarder(ClickHandler target) {
        this.target = target;
    }

    public final void onClick(View view) {
        this.target.handleClick(view);
    }
}
