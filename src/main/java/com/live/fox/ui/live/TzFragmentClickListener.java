/*
 * Routes each click on the view it is attached to into TzFragment.onRetryClick with the clicked
 * view.
 */
package com.live.fox.ui.live;

import android.view.View;

public final class TzFragmentClickListener implements View.OnClickListener {
    private final TzFragment target;

    public TzFragmentClickListener(TzFragment target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        target.onRetryClick(view);
    }
}
