/*
 * Callback with no result, run when a slide-in animation ends.
 */
package com.live.fox.utils;

public interface DoneCallback {
    void onDone();
}
