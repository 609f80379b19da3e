package com.live.fox.state;

/**
 * App-wide state read before a live room opens. Nothing in the app blocks entry yet, so
 * isBlocked() stays false.
 */
public class AppStateManager {

    private static final AppStateManager INSTANCE = new AppStateManager();

    private boolean blocked;

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isBlocked() {
        return blocked;
    }
}
