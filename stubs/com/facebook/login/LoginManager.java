// Stand-in for the Facebook login SDK (not served, a sign-in service): asks for the account in a
// plain dialog and returns what was entered, as the token, through the registered callback.
package com.facebook.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;
    private AccessToken current;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores the callback manager, which the SDK uses to deliver results; the dialog calls back
     * directly.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logOut() {
        current = null;
    }

    /**
     * Permissions are ignored and no Facebook login opens; typed text becomes the token.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final EditText account = new EditText(activity);
        account.setHint("Facebook account");
        new AlertDialog.Builder(activity)
                .setTitle("Facebook")
                .setView(account)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String entered = account.getText().toString().trim();
                    if (callback == null) return;
                    if (TextUtils.isEmpty(entered)) {
                        callback.onCancel();
                    } else {
                        current = new AccessToken(entered);
                        callback.onSuccess(new LoginResult(current));
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (callback != null) callback.onCancel();
                })
                .show();
    }
}
