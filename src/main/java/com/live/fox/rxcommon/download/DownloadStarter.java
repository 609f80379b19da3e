package com.live.fox.rxcommon.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.i_2;

public class DownloadStarter {
    //启动一个下载任务
    public void startDownload(final String url, String fileName, final DownloadListener listener) {

        // One state object serves every callback of this task and is overwritten each time, so
        // listeners must read it during the call. Fields set earlier, such as taskId, stay in
        // place.
        final DownloadTaskState state = new DownloadTaskState();

        String path = DownloadManager.cacheDirectory + fileName;

        BaseDownloadTask task = FileDownloader.getImpl()
                .create(url)
                .b(path) // 设置目标文件地址
                .c(3) // 设置失败自动重试次数
                .a(400) // 设置下载进度回调间隔毫秒
                .d(300) // 设置下载速度回调间隔毫秒
                .a(url);//任务对应的tag

        task.a(new i_2() {
            @Override
            protected void a(BaseDownloadTask task) {
            }

            @Override
            protected void c(BaseDownloadTask task) {
                super.c(task);
                state.status = 0;
                state.url = (String) task.getTag();
                state.taskId = task.getId();
                listener.onTaskUpdate(state);
            }

            // The int byte counts are widened into the long fields of the state.
            @Override
            protected void c(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                state.status = 2;
                state.soFarBytes = soFarBytes;
                state.totalBytes = totalBytes;
                state.speed = task.b();
                state.url = (String) task.getTag();
                listener.onTaskUpdate(state);
            }

            @Override
            protected void a(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

            }

            // Status -1 also hands over the task object and its id.
            @Override
            protected void b(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                state.status = -1;
                state.task = task;
                state.url = (String) task.getTag();
                state.taskId = task.getId();
                listener.onTaskUpdate(state);
            }

            @Override
            protected void a(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                state.status = 1;
                state.url = (String) task.getTag();
                listener.onTaskUpdate(state);
            }

            @Override
            protected void d(BaseDownloadTask task) {
            }

            // Status 3 carries the total size; the listener then drops the entry from its list.
            @Override
            protected void b(BaseDownloadTask task) {
                state.status = 3;
                state.url = (String) task.getTag();
                state.totalBytes = task.g();
                listener.onTaskUpdate(state);
            }

            @Override
            protected void a(BaseDownloadTask task, Throwable e, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void a(BaseDownloadTask task, Throwable e) {
                state.status = 4;
                state.url = (String) task.getTag();

                listener.onTaskUpdate(state);
            }
        });
        task.start();
    }

}
