/*
 * Adapts PhotoChooseDialog's choice callback to FeedBackActivity.onPermissionResult, passing along
 * the group and child values fixed at construction together with the chosen type.
 */
package com.live.fox.ui.mine.activity.feedback;

import com.live.fox.dialog.PhotoChooseDialog;

public final class ChooseOptionListener implements PhotoChooseDialog.PhotoChooseListener {
    private final FeedBackActivity activity;
    private final int group;
    private final int child;

    public ChooseOptionListener(FeedBackActivity activity, int group, int child) {
        this.activity = activity;
        this.group = group;
        this.child = child;
    }

    @Override
    public final void onChosen(int type) {
        this.activity.onPermissionResult(this.group, this.child, type);
    }
}
