/*
 * Keeps one shared manager that starts, pauses and clears FileDownloader downloads for a list of
 * task records handed to it. Each start goes through a new DownloadStarter, which is given
 * whatever listener is set at that moment, so setListener must come before the starts it should
 * observe. The list is kept by reference, so the caller's later changes show up in startAll and
 * startPending.
 */
package com.live.fox.rxcommon.download;

import android.os.Environment;

import com.liulishuo.filedownloader.FileDownloader;
import com.live.fox.utils.ActivityStack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {
    private List<DownLoadFileInfo> tasks;
    /**
     * Base folder for downloads; DownloadStarter writes to this plus the file name, and the
     * service records the same joined path as each task's file path.
     */
    public static String cacheDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "JZ_BOX" + File.separator + "cache" + File.separator;

    static {
        String videoCacheDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "JZ_BOX" + File.separator + "cache" + File.separator + "video-cache" + File.separator;
    }

    private static DownloadManager instance;
    private DownloadListener listener;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        // Sets up FileDownloader with the application from ActivityStack if it has no context yet,
        // so the getImpl calls below have one.
        ensureInitialized();
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    private static void ensureInitialized() {
        if (com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext() == null) {
            FileDownloader.setup(ActivityStack.getApplication());
        }
    }

    public void pauseAll() {
        FileDownloader.getImpl().pauseAll();
        if (tasks == null) {
            return;
        }
        List<String> dls = new ArrayList<>();
        for (DownLoadFileInfo task : tasks) {
            dls.add(task.getUrl());
        }
    }

    public void clearTask(DownLoadFileInfo task) {
        FileDownloader.getImpl().clear(task.getId(), task.getFilePath());
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void clearTasks(List<DownLoadFileInfo> list) {
        for (DownLoadFileInfo clear : list) {
            clearTask(clear);
        }
    }


    public void startAll() {
        if (tasks == null) {
            return;
        }
        for (DownLoadFileInfo start : tasks) {
            new DownloadStarter().startDownload(start.getUrl(), start.getFileName(), listener);
        }
    }

    //任务切换开始暂停的状态
    public void toggleTask(DownLoadFileInfo task) {
        // Downloading (2) or pending (-1) tasks are paused by their stored task id; paused (1) or
        // failed (4) ones are started again; started (0) and complete (3) are left alone.
        if (task.getStatus() == 2 || task.getStatus() == -1) {
            FileDownloader.getImpl().pause(task.getTaskId());
        } else if (task.getStatus() == 1 || task.getStatus() == 4) {
            new DownloadStarter().startDownload(task.getUrl(), task.getFileName(), listener);
        }
    }

    public void setTasksAndStart(List<DownLoadFileInfo> tasks) {
        this.tasks = tasks;
        startPending();

    }

    public void startPending() {
        if (tasks == null) {
            return;
        }
        for (DownLoadFileInfo task : tasks) {
            // Paused tasks are skipped, so records restored as paused stay paused, while new (-1),
            // started, running or failed ones are started.
            if (task.getStatus() != 1) {
                new DownloadStarter().startDownload(task.getUrl(), task.getFileName(), listener);
            }
        }
    }
}
