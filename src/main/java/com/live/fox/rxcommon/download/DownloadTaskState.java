package com.live.fox.rxcommon.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * Mutable snapshot passed to DownloadListener, with status codes as listed.
 */
public class DownloadTaskState {
    public int status;//任务状态  -1准备下载 0开始下载 1下载暂停 2下载中 3下载完成 4下载错误
    public long soFarBytes;
    public long totalBytes;
    public String url;
    public int taskId;
    public int speed;
    public  BaseDownloadTask task;
}
