/*
 * Binds a RegisterEntity to a RegisterResultCallback as a Runnable, so whoever runs it, on
 * whatever thread, delivers that entity through onRegisterResult.
 */
package com.live.fox.dialog;

import com.live.fox.entity.RegisterEntity;

public final class RegisterCallbackRunnable implements Runnable {

    private final RegisterResultCallback callback;
    private final RegisterEntity entity;

    public RegisterCallbackRunnable(RegisterResultCallback callback, RegisterEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public final void run() {
        callback.onRegisterResult(entity);
    }
}
