package com.live.fox.dialog;

import android.view.View;

/**
 * A panel of action views; ActionPanelClickForwarder hands it each click.
 */
public interface ActionPanelDialog {

    void onActionClick(View view);
}
