package com.live.fox.cache;

import com.live.fox.common.CommonApp;

/**
 * Work that needs the application, posted through CommonAppRunnable.
 */
public interface AppTaskHandler {
    void handle(CommonApp app);
}
