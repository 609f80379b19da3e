/*
 * RxJava Consumer that casts each emitted value to Boolean and passes it to
 * LoginTabController.onBooleanResult.
 */
package com.live.fox.ui.login;

import io.reactivex.functions.Consumer;

public final class BooleanConsumer implements Consumer {
    private final LoginTabController target;

    public BooleanConsumer( LoginTabController target) {
        this.target = target;
    }

    @Override
    public final void accept(Object bool) throws Exception {
        this.target.onBooleanResult(( Boolean) bool);
    }
}
