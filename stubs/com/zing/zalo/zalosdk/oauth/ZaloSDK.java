// Stand-in for the Zalo sign-in SDK (not served, a sign-in service): asks for the account in a
// plain dialog and returns what was entered, as the OAuth code, through the app's listener.
package com.zing.zalo.zalosdk.oauth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.zing.zalo.zalosdk.oauth.model.ErrorResponse;

public class ZaloSDK {

    public static final ZaloSDK Instance = new ZaloSDK();

    /** The SDK's code for a sign-in the user left. */
    private static final int ERROR_USER_BACK = -1111;

    public void authenticateZaloWithAuthenType(Activity activity, LoginVia loginVia, String codeChallenge,
                                               final OAuthCompleteListener listener) {
        final EditText account = new EditText(activity);
        account.setHint("Zalo account");
        new AlertDialog.Builder(activity)
                .setTitle("Zalo")
                .setView(account)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String entered = account.getText().toString().trim();
                    if (TextUtils.isEmpty(entered)) {
                        listener.onAuthenError(new ErrorResponse(ERROR_USER_BACK, "no account entered", "user back"));
                    } else {
                        listener.onGetOAuthComplete(new OauthResponse(entered));
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) ->
                        listener.onAuthenError(new ErrorResponse(ERROR_USER_BACK, "cancelled", "user back")))
                .show();
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
