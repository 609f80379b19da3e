package com.live.fox.ui.login;

import android.view.View;
import android.widget.RadioGroup;

import com.live.fox.R;

/**
 * The two tabs of the sign-in screen: by code or by password. The checked tab sets the page.
 */
public class LoginTabController {
    private final LoginActivity activity;
    private final RadioGroup tabs;

    public LoginTabController(LoginActivity activity, RadioGroup tabs) {
        this.activity = activity;
        this.tabs = tabs;
        tabs.setOnCheckedChangeListener(new LanguageCheckListener(this));
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setOnClickListener(new TabClickListener(this));
        }
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.pageType.setValue(checkedId == R.id.rbPwd ? LoginPageType.LoginByPwd : LoginPageType.LoginByPhone);
    }

    public void onViewClick(View view) {
        tabs.check(view.getId());
    }

    /** True shows the password tab, false the code tab. */
    public void onBooleanResult(Boolean byPassword) {
        tabs.check(byPassword ? R.id.rbPwd : R.id.rbCode);
    }
}
