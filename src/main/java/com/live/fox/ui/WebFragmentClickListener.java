/*
 * Forwards a view click to WebFragment.onViewClicked, passing the clicked view along, so the
 * fragment handles it.
 */
package com.live.fox.ui;

import android.view.View;

public final class WebFragmentClickListener implements View.OnClickListener {
    private final WebFragment webFragment;

    public WebFragmentClickListener(WebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public final void onClick(View view) {
        this.webFragment.onViewClicked(view);
    }
}
