package com.live.fox.view.videoplayer.cache;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The preload queue of the video feed: each bound page queues its video with its position;
 * preloading pauses while the feed scrolls and resumes, around the current page, when it
 * settles. Videos play straight from their URL.
 */
public class VideoCacheManager {
    /** Pages ahead of and behind the current one that are preloaded. */
    private static final int PRELOAD_RANGE = 2;
    private static VideoCacheManager instance;

    private final Map<String, Integer> tasks = new LinkedHashMap<>();
    private final Map<String, Boolean> running = new LinkedHashMap<>();

    private VideoCacheManager() {
    }

    public static synchronized VideoCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoCacheManager();
        }
        return instance;
    }

    public synchronized void addPreloadTask(String url, int position) {
        tasks.put(url, position);
        running.put(url, false);
    }

    public synchronized void removePreloadTask(String url) {
        tasks.remove(url);
        running.remove(url);
    }

    /**
     * Runs the tasks within range of the current page, in the scroll's direction.
     */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        for (Map.Entry<String, Integer> e : tasks.entrySet()) {
            int d = e.getValue() - position;
            boolean ahead = isReverseScroll ? d < 0 : d > 0;
            running.put(e.getKey(), ahead && Math.abs(d) <= PRELOAD_RANGE);
        }
    }

    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        for (String url : running.keySet()) {
            running.put(url, false);
        }
    }

    public String getPlayUrl(String url) {
        return url;
    }

    public synchronized void release() {
        tasks.clear();
        running.clear();
    }
}
