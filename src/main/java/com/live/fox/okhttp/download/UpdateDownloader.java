/*
 * Runs the blocking download on a new thread, then starts the system package installer with a
 * content URI for the saved file.
 */
package com.live.fox.okhttp.download;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Fetches the new app package named by the update dialog into the cache folder and then asks the
 * system to install it.
 */
public class UpdateDownloader {
    private final Context context;

    public UpdateDownloader(Context context) {
        this.context = context;
    }

    public void download(String url) {
        // A fixed name, so each download overwrites the last one.
        final File target = new File(context.getCacheDir(), "update.apk");
        new Thread(() -> {
            try {
                FileDownloader.download(url, target, null);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The authority must match a FileProvider declared for the app, or getUriForFile
                // throws IllegalArgumentException, which the catch logs.
                intent.setDataAndType(FileProvider.getUriForFile(context, "com.live.fox.fileprovider", target),
                        "application/vnd.android.package-archive");
                // NEW_TASK allows starting from a non-activity context; the read grant lets the
                // installer open the file.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            } catch (IOException | RuntimeException e) {
                Log.e("UpdateDownloader", "update download failed", e);
            }
        }).start();
    }
}
