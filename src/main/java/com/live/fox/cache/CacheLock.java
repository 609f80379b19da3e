package com.live.fox.cache;

/**
 * The lock the shared caches create their single instance under.
 */
public final class CacheLock {

    private CacheLock() {
    }
}
