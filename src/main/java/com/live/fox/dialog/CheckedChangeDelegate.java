/*
 * RadioGroup listener that passes every check change, with its group and checked id, to
 * YnGameDialog.onMultipleChecked; it keeps no state of its own.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

import androidx.annotation.NonNull;

public final class CheckedChangeDelegate implements RadioGroup.OnCheckedChangeListener {
    @NonNull
    private final YnGameDialog target;

    public CheckedChangeDelegate(@NonNull YnGameDialog target) {
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(@NonNull RadioGroup group, int checkedId) {
        target.onMultipleChecked(group, checkedId);
    }
}
