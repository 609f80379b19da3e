/*
 * Forwards each checked change of a radio group to ResultFragment.onTabChanged, adding the
 * GridLayoutManager given at construction as the first argument.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;

public final class CheckedChangeForwarder3 implements RadioGroup.OnCheckedChangeListener {
    /**
     * Both fields are fixed at construction, so every change reuses the same host and manager.
     */
    private final ResultFragment host;
    private final GridLayoutManager layoutManager;

    public CheckedChangeForwarder3(ResultFragment host, GridLayoutManager layoutManager) {
        this.host = host;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        host.onTabChanged(layoutManager, radioGroup, i);
    }
}
