package com.live.fox.rxcommon.http.cache;

/**
 * One cached answer of HttpCacheInterceptor: the JSON under its key, how many seconds it stays
 * valid (saveTime) and when it was stored (time, in seconds).
 */
public class CacheEntity {
    private final String key;
    private final String json;
    private final int saveTime;
    private final long time;

    public CacheEntity(String key, String json, int saveTime, long time) {
        this.key = key;
        this.json = json;
        this.saveTime = saveTime;
        this.time = time;
    }

    public String getKey() {
        return key;
    }

    public String getJson() {
        return json;
    }

    public int getSaveTime() {
        return saveTime;
    }

    public long getTime() {
        return time;
    }

    public void delete() {
        CacheDBUtils.remove(key);
    }
}
