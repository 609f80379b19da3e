package com.live.fox;

import android.app.Activity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of the open screens that follow the game and balance events of the socket. Each screen
 * registers itself under its class while shown and is removed when it closes; handleJson hands an
 * event to every registered listener.
 */
public class ActivityStack {

    /**
     * A screen that reacts to a pushed event: type is the event's protocol code (12 user balance,
     * 27 game balance changed), des the event's data (its JSON text).
     */
    public interface GameEventListener {
        void onGoldCoinChanged(int type, String des);
    }

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final Map<Object, Object> entries = new LinkedHashMap<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object key, Object screen) {
        entries.put(key, screen);
    }

    public void add(Object key, Object screen) {
        register(key, screen);
    }

    public synchronized void unregister(Object key) {
        entries.remove(key);
    }

    public void remove(Object key) {
        unregister(key);
    }

    public void removeActivity(Object key) {
        unregister(key);
    }

    public void removeLiveRoom(String liveId) {
        unregister(liveId);
    }

    /**
     * Finishes the open activities of the given class, registered or tracked.
     */
    public void finishActivity(Class<?> cls) {
        Object registered;
        synchronized (this) {
            registered = entries.remove(cls);
        }
        if (registered instanceof Activity) {
            ((Activity) registered).finish();
        }
        for (Activity activity : new ArrayList<>(com.live.fox.utils.ActivityStack.getActivities())) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Hands a socket event to every registered listener. The type is the event's "protocol" (or
     * "type") field; tag names the event's source and is not needed to route it.
     */
    public void handleJson(JSONObject json, String tag) {
        int type = json.optInt("protocol", json.optInt("type", -1));
        List<Object> screens;
        synchronized (this) {
            screens = new ArrayList<>(entries.values());
        }
        for (Object screen : screens) {
            if (screen instanceof GameEventListener) {
                ((GameEventListener) screen).onGoldCoinChanged(type, json.optString("data", json.toString()));
            }
        }
    }
}
