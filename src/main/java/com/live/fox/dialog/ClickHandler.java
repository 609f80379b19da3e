package com.live.fox.dialog;

import android.view.View;

/**
 * Takes the clicks that ClickForwarder3 and HeaderClickForwarder pass on.
 */
public interface ClickHandler {

    void onViewClicked(View view);

    void handleClick(View view);
}
