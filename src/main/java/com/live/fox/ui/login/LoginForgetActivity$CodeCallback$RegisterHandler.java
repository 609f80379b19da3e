package com.live.fox.ui.login;

import com.live.fox.entity.RegisterEntity;

/**
 * Receives the code request that a passed captcha built on the reset password screen.
 */
public interface LoginForgetActivity$CodeCallback$RegisterHandler {
    void onRegistered(RegisterEntity entity);
}
