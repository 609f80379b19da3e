/*
 * RadioGroup listener that forwards each checked-change, with the group and the checked id, to
 * LoginTabController.onCheckedChanged.
 */
package com.live.fox.ui.login;

import android.widget.RadioGroup;

public final class LanguageCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final LoginTabController target;

    public LanguageCheckListener(LoginTabController target) {
        this.target = target;
    }

    @Override
    public final void onCheckedChanged( RadioGroup radioGroup, int checkedId) {
        this.target.onCheckedChanged( radioGroup, checkedId);
    }
}
