/*
 * Builds the path of a "video-cache" folder under the app's cache directory. clearAllCache then
 * removes that folder depth-first, contents before the folder itself.
 */
package com.live.fox.view.videoplayer.cache;

import android.content.Context;

import java.io.File;

/**
 * The video feed's cache folder.
 */
public final class ProxyCacheUtils {

    private ProxyCacheUtils() {
    }

    private static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "video-cache");
    }

    /**
     * Deletes every cached video.
     */
    public static void clearAllCache(Context context) {
        delete(getCacheDir(context));
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file or a missing path, so the recursion stops there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // A failed delete is ignored.
        file.delete();
    }
}
