/*
 * Routes each click on the view it is attached to into LiveShareListFragment.onCopyClick.
 */
package com.live.fox.ui.live;

import android.view.View;

public final class LiveShareListClickListener implements View.OnClickListener {
    private final LiveShareListFragment target;

    public LiveShareListClickListener(LiveShareListFragment target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        target.onCopyClick(view);
    }
}
