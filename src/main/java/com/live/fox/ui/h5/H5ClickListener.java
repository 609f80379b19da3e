/*
 * A stateless click listener that sends every click to UserIndexActivity.onShareClick; the private
 * constructor makes INSTANCE the only object.
 */
package com.live.fox.ui.h5;

import android.view.View;

public final class H5ClickListener implements View.OnClickListener {
    public static final H5ClickListener INSTANCE = new H5ClickListener();
    private H5ClickListener() {
    }
    @Override
    public final void onClick(View view) {
        UserIndexActivity.onShareClick(view);
    }
}
