/*
 * Captures a register handler and a RegisterEntity so that onRegistered(entity) can be posted and
 * run later as a Runnable.
 */
package com.live.fox.ui.login;

import com.live.fox.entity.RegisterEntity;

public final class RegisterRunnable implements Runnable {
    private final LoginCodeActivity$CodeCallback$RegisterHandler target;
    private final RegisterEntity entity;

    public RegisterRunnable(LoginCodeActivity$CodeCallback$RegisterHandler target,  RegisterEntity entity) {
        this.target = target;
        this.entity = entity;
    }

    @Override
    public final void run() {
        this.target.onRegistered( entity);
    }
}
