/*
 * Action-dialog button handler for an expired session. It logs the user out, ends the analytics
 * profile, and opens the login-mode screen with the token-expired message.
 */
package com.live.fox.ui.home;

import android.view.View;

import com.live.fox.R;
import com.live.fox.dialog.ActionDialog;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.utils.UserManager;
import com.umeng.analytics.MobclickAgent;

class TokenExpireClickListener implements ActionDialog.ButtonClickListener {
    final HomeFragment fragment;

    TokenExpireClickListener(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view, ActionDialog dialog) {
        // Local logout runs before navigation, so the login screen opens with no signed-in user.
        UserManager.logout();
        MobclickAgent.onProfileSignOff();
        // Uses the fragment's activity and string resources, so it relies on the fragment still
        // being attached when the button is pressed.
        LoginModeSelActivity.start(fragment.getActivity(), fragment.getString(R.string.token_expire));
    }
}
