/*
 * FileDownloader progress listener that passes each (current, total) pair unchanged to
 * DownloadDialog.updateProgress, on the same thread the downloader calls it.
 */
package com.live.fox.dialog;

import com.live.fox.okhttp.download.FileDownloader;

public final class ProgressForwarder implements FileDownloader.ProgressListener {
   private final DownloadDialog target;

   public ProgressForwarder(DownloadDialog target) {
      this.target = target;
   }

   @Override
   public final void onProgress(long current, long total) {
      this.target.updateProgress(current, total);
   }
}
