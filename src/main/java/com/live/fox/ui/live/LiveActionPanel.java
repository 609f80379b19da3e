package com.live.fox.ui.live;

import android.view.View;

/**
 * A live room panel with a primary and a secondary action; LiveActionPanelPrimaryClickListener and
 * LiveActionPanelSecondaryClickListener hand it the clicks.
 */
public interface LiveActionPanel {

    void onPrimaryClick(View view);

    void onSecondaryClick(View view);
}
