/*
 * A click listener that forwards each click on the SubmitButton's container to that button's
 * dispatchClick, passing the clicked view along.
 */
package com.live.fox.rxcommon.widget;

import android.view.View;

public final class SubmitClickAdapter implements View.OnClickListener {
    private final SubmitButton button;

    public SubmitClickAdapter(SubmitButton submitButton) {
        super();
        this.button = submitButton;
    }

    @Override
    public final void onClick(View view) {
        this.button.dispatchClick(view);
    }
}
