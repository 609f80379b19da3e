package com.live.fox.ui.login;

import com.live.fox.entity.RegisterEntity;

/**
 * Receives the code request that a passed captcha built on the Facebook bind screen.
 */
public interface FacebookBindActivity$BindCallback {
    void onRegistered(RegisterEntity entity);
}
