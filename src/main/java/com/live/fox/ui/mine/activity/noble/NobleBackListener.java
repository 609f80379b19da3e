/*
 * Click listener holding one NobleActivity and routing the header back icon's clicks to
 * onBackClick, which finishes it.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

public final class NobleBackListener implements View.OnClickListener {
    private final NobleActivity activity;

    public NobleBackListener(NobleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
