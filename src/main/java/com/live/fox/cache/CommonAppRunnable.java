/*
 * Adapts an AppTaskHandler to Runnable, so running it on any thread or executor calls
 * handler.handle with the CommonApp captured at construction.
 */
package com.live.fox.cache;

import com.live.fox.common.CommonApp;

public final class CommonAppRunnable implements Runnable {

    private final AppTaskHandler handler;
    private final CommonApp app;

    public CommonAppRunnable(AppTaskHandler handler, CommonApp app) {
        this.handler = handler;
        this.app = app;
    }

    @Override
    public final void run() {
        handler.handle(app);
    }

}
