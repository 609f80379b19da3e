package com.live.fox.dialog;

import android.widget.RadioGroup;

/**
 * A dialog of radio options; RadioCheckedForwarder hands it each checked change.
 */
public interface RadioOptionDialog {

    void onRadioChecked(RadioGroup group, int checkedId);
}
