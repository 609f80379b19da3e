/*
 * Starts one FileDownloader task for a URL, saving it to the shared cache folder under the given
 * file name, and turns its callbacks into status updates. One DownloadTaskState is made per call
 * and reused for every callback, so each update carries the same object and any field a callback
 * does not set keeps its earlier value. The URL is stored as the task tag and read back in each
 * callback, which lets the listener match updates to its records.
 */
package com.live.fox.rxcommon.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadListener;

public class DownloadStarter {
    //启动一个下载任务
    public void startDownload(final String url, String fileName, final DownloadListener listener) {

        // Shared across callbacks: for example, a paused update still holds the soFarBytes and
        // taskId from earlier progress and pending calls.
        final DownloadTaskState state = new DownloadTaskState();

        String path = DownloadManager.cacheDirectory + fileName;

        BaseDownloadTask task = FileDownloader.getImpl()
                .create(url)
                .setPath(path) // 设置目标文件地址
                .setAutoRetryTimes(3) // 设置失败自动重试次数
                .setCallbackProgressMinInterval(400) // 设置下载进度回调间隔毫秒
                .setMinIntervalUpdateSpeed(300) // 设置下载速度回调间隔毫秒
                .setTag(url);//任务对应的tag

        // Only pending, started, progress, paused, completed and error send an update; connect,
        // retry, warn and block-complete events are dropped, so during auto retries the listener
        // still sees the last status.
        task.setListener(new FileDownloadListener() {
            @Override
            protected void blockComplete(BaseDownloadTask task) {
            }

            @Override
            protected void started(BaseDownloadTask task) {
                super.started(task);
                state.status = 0;
                state.url = (String) task.getTag();
                state.taskId = task.getId();
                listener.onTaskUpdate(state);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                state.status = 2;
                // Progress counts arrive as int and are widened to the long fields.
                state.soFarBytes = soFarBytes;
                state.totalBytes = totalBytes;
                state.speed = task.getSpeed();
                state.url = (String) task.getTag();
                listener.onTaskUpdate(state);
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                state.status = -1;
                state.task = task;
                state.url = (String) task.getTag();
                state.taskId = task.getId();
                listener.onTaskUpdate(state);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                state.status = 1;
                state.url = (String) task.getTag();
                listener.onTaskUpdate(state);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                state.status = 3;
                state.url = (String) task.getTag();
                state.totalBytes = task.getTotalBytes();
                listener.onTaskUpdate(state);
            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable e, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                state.status = 4;
                state.url = (String) task.getTag();

                listener.onTaskUpdate(state);
            }
        });
        task.start();
    }

}
