/*
 * Click listener that captures a NobleFragment and a fixed position when constructed and passes
 * both, with the clicked view, to onPositionClick.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    private final NobleFragment fragment;
    private final int position;

    public PositionClickListener(NobleFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onPositionClick(this.position, view);
    }
}
