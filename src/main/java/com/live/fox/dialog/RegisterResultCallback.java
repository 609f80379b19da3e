package com.live.fox.dialog;

import com.live.fox.entity.RegisterEntity;

/**
 * Takes the register entity that RegisterCallbackRunnable delivers.
 */
public interface RegisterResultCallback {

    void onRegisterResult(RegisterEntity entity);
}
