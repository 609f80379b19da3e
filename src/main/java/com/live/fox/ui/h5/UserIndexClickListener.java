/*
 * A stateless singleton click listener, attached to the header's share text, that sends every
 * click to UserIndexActivity.onShareClick.
 */
package com.live.fox.ui.h5;

import android.view.View;

public final class UserIndexClickListener implements View.OnClickListener {
    public static final UserIndexClickListener INSTANCE = new UserIndexClickListener();

    private UserIndexClickListener() {
    }

    @Override
    public final void onClick(View view) {
        UserIndexActivity.onShareClick(view);
    }
}
