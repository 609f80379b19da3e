/*
 * Receives a value from an RxJava stream and hands it to WebFragment.onPermissionResult, treating
 * the value as a Boolean.
 */
package com.live.fox.ui;

import io.reactivex.functions.Consumer;

public final class WebFragmentBooleanConsumer implements Consumer {
    private final WebFragment webFragment;

    public WebFragmentBooleanConsumer(WebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The consumer is raw, so the value is cast here, and any non-Boolean value throws
        // ClassCastException.
        this.webFragment.onPermissionResult((Boolean) obj);
    }
}
