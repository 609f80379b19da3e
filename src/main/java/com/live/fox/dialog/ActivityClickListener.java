package com.live.fox.dialog;

import android.view.View;

import com.live.fox.rxcommon.base.base.BaseActivity;

/**
 * Sends an ActionDialog button click, with its view and dialog, to DialogHelper.onRechargeClick
 * together with the stored activity.
 */
public final class ActivityClickListener implements ActionDialog.ButtonClickListener {
    private final BaseActivity activity;

    public ActivityClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view, ActionDialog dialog) {
        DialogHelper.onRechargeClick(activity, view, dialog);
    }
}
