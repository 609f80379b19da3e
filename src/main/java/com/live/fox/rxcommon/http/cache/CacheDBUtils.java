package com.live.fox.rxcommon.http.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Store of the answers that HttpCacheInterceptor keeps, by key, for the life of the process.
 */
public class CacheDBUtils {
    private static final Map<String, CacheEntity> CACHE = new ConcurrentHashMap<>();

    public static CacheEntity findCacheInfo(String key) {
        return CACHE.get(key);
    }

    public static void saveCacheInfo(CacheEntity entity) {
        CACHE.put(entity.getKey(), entity);
    }

    static void remove(String key) {
        CACHE.remove(key);
    }
}
