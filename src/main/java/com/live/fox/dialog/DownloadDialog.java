package com.live.fox.dialog;

/**
 * Shows the progress of a download; ProgressForwarder hands it each report.
 */
public interface DownloadDialog {

    /**
     * current and total are in bytes.
     */
    void updateProgress(long current, long total);
}
