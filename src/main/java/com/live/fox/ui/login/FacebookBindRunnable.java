/*
 * Captures a bind callback and a RegisterEntity so that onRegistered(entity) can be posted and run
 * later as a Runnable.
 */
package com.live.fox.ui.login;

import com.live.fox.entity.RegisterEntity;

public final class FacebookBindRunnable implements Runnable {
    private final FacebookBindActivity$BindCallback target;
    private final RegisterEntity entity;

    public FacebookBindRunnable( FacebookBindActivity$BindCallback target,  RegisterEntity entity) {
        this.target = target;
        this.entity = entity;
    }

    @Override
    public final void run() {
        this.target.onRegistered( entity);
    }
}
