/*
 * Passes the text confirmed in EditTextDialog, unchanged, to applyCustomAmount on the ChipsDialog
 * given at construction.
 */
package com.live.fox.dialog;

/**
 * EditTextDialog 确认后，将输入的文本回传给 ChipsDialog。
 */
public final class ChipsEditCallback implements EditTextDialog.OnSubmitListener {

    private final ChipsDialog target;

    public ChipsEditCallback(ChipsDialog target) {
        this.target = target;
    }

    @Override
    public final void onSubmit(String amount) {
        target.submitCustomChip(amount);
    }
}
