/*
 * Runnable that, when run, asks KeyboardUtils to show the soft keyboard for the view given at
 * construction.
 */
package com.live.fox.utils;

import android.view.View;

public final class ViewUpdateTask implements Runnable {
    private final View view;

    public ViewUpdateTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        KeyboardUtils.showSoftInput(view);
    }
}
