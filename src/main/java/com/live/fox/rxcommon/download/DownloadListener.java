/*
 * Callback through which each download reports its latest state snapshot.
 */
package com.live.fox.rxcommon.download;

public interface DownloadListener {
    void onTaskUpdate(DownloadTaskState state);//任务状态变化
}
