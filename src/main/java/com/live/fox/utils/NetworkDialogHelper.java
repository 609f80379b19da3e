package com.live.fox.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.live.fox.R;
import com.live.fox.dialog.ActionDialog;

/**
 * The prompt shown when a screen finds no network: confirming opens the system network settings.
 */
public class NetworkDialogHelper {

    public static ActionDialog showNetworkDialog(Activity activity) {
        ActionDialog dialog = new ActionDialog(activity);
        dialog.showContent(activity.getString(R.string.net_work_off_tip_toset));
        dialog.setCancelButton(activity.getString(R.string.cancel), (view, d) -> d.dismiss());
        dialog.setConfirmButton(activity.getString(R.string.confirm), ClickDispatcher.INSTANCE);
        dialog.show();
        return dialog;
    }

    static void openSettings(View view, ActionDialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }
}
