/*
 * Streams a URL's body into a file in 8 KB chunks; download blocks the caller until the file is
 * written or an IOException is thrown.
 */
package com.live.fox.okhttp.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one file with OkHttp on the calling thread, reporting the bytes read so far.
 */
public class FileDownloader {

    public interface ProgressListener {
        void onProgress(long current, long total);
    }

    /**
     * One client is shared by all downloads, so its connection pool and threads are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void download(String url, File target, ProgressListener listener) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            // A failed status ends the download before the file is opened; for example, a 404
            // throws "HTTP 404".
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            // OkHttp gives -1 when the length is unknown, so listeners may get a total of -1.
            long total = response.body().contentLength();
            long current = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    if (listener != null) listener.onProgress(current, total);
                }
            }
        }
    }
}
