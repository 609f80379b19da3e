package com.live.fox.dialog;

import android.view.View;

/**
 * A dialog with a close view; DelegatingViewClickListener hands it the click.
 */
public interface ViewClickHandler {

    void onCloseClick(View view);
}
