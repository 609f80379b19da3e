package com.live.fox.utils;

/**
 * Callback of the background jobs (upload, translation, token and list refresh). A job calls the
 * methods that fit it; a caller overrides those it needs.
 */
public interface ProgressCallback {

    default void onProgress(int percent) {
    }

    default void onSuccess(Object result) {
    }

    default void onFailure() {
    }

    default void onResult(Object result) {
    }

    default void onCallback(Object result) {
    }
}
