/*
 * Forwards each click, along with the clicked view, to onBackClick on the MyAncListActivity held
 * from construction.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class BackClickListener2 implements View.OnClickListener {
    public BackClickListener2(MyAncListActivity activity) {
        this.activity = activity;
    }

    private final MyAncListActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackClick(view);
    }
}
