package com.live.fox.ui.login;

import com.live.fox.entity.RegisterEntity;

/**
 * Receives the code request that a passed captcha built on the register code screen.
 */
public interface LoginCodeActivity$CodeCallback$RegisterHandler {
    void onRegistered(RegisterEntity entity);
}
