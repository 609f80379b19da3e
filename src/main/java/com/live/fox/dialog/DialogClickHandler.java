package com.live.fox.dialog;

import android.view.View;

/**
 * A dialog with a cancel view; DelegatingClickListener hands it the click.
 */
public interface DialogClickHandler {

    void onCancelClick(View view);
}
