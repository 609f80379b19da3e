/*
 * Forwards RadioGroup selection changes to ActionHandler.onRadioChecked.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

public final class RadioCheckProxy implements RadioGroup.OnCheckedChangeListener {
    private final ActionHandler handler;

    public RadioCheckProxy(ActionHandler handler) {
        this.handler = handler;
    }

    /**
     * checkedId is the id of the newly checked button, or -1 when the group's selection is
     * cleared.
     */
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // 直接分发选中事件
        this.handler.onRadioChecked(radioGroup, checkedId);
    }
}
