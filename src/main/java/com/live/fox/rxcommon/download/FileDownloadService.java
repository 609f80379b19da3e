/*
 * Runs as an Android service that keeps the list of unfinished downloads, stores it with LitePal
 * and drives DownloadManager with it. Commands arrive either as EventBus events or as a serialized
 * event extra on a start intent, and both paths reach the same handlers. Status updates come back
 * through taskListener, which edits the list entry with the matching URL. A 500 ms poller posts
 * copies of the list while a refresh window opened by NeedDownloadList is active. The list object
 * itself is handed to DownloadManager, so both sides see the same additions and removals.
 */
package com.live.fox.rxcommon.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.liulishuo.filedownloader.model.FileDownloadModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileDownloadService extends Service {
    /**
     * True while the progress window is open; the 10 s timer clears it, and the poller stops on
     * its next tick after that.
     */
    private boolean refreshing = false;
    /**
     * Synchronized list of unfinished tasks, newest additions first; DownloadManager is given this
     * same object.
     */
    private List<DownLoadFileInfo> downloadList;
    /**
     * Subscriptions from loadTasks, disposed in onDestroy.
     */
    private List<Disposable> disposables;
    private Disposable timerSubscription;
    private Disposable progressSubscription;


    /**
     * BACKGROUND mode runs these handlers off the main thread when they are posted from it, and on
     * the posting thread otherwise.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void start(DownloadEvent.StartDownloadEvent startDownloadEvent) {
        addTasks(startDownloadEvent.downLoadFileInfos);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void pauseOrStartSingeDownloadEvent(DownloadEvent.PauseOrStartSingeDownloadEvent event) {
        DownloadManager.getInstance().toggleTask(event.downLoadFileInfo);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void startAll(DownloadEvent.StartAll startAll) {
        DownloadManager.getInstance().startAll();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void pauseAll(DownloadEvent.PauseAll pauseAll) {
        DownloadManager.getInstance().pauseAll();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void delete(DownloadEvent.Delete delete) {
        deleteTask(delete.downLoadFileInfo);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void deleteAll(DownloadEvent.DeleteAll deleteAll) {
        deleteAllTasks();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void needDownloadList(DownloadEvent.NeedDownloadList needDownloadList) {
        // Cancelling the previous 10 s timer makes each request restart the window: requests at 0
        // s and 6 s keep the poller posting until about 16 s.
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
            timerSubscription = null;
        }
        // Only the first request of a window starts the poller, so repeated requests do not stack
        // extra pollers.
        if (!refreshing) {
            refreshing = true;
            startProgressTimer();
        }
        Observable.timer(10, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timerSubscription = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        refreshing = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Binding is not supported; the service is controlled only through start intents and EventBus.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        downloadList = Collections.synchronizedList(new ArrayList<DownLoadFileInfo>());
        disposables = new ArrayList<>();
        // The listener must be set before loadTasks starts tasks, since each DownloadStarter keeps
        // the listener that is current when it starts.
        DownloadManager.getInstance().setListener(taskListener);

        loadTasks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        DownloadManager.getInstance().setListener(null);
        // Stops a load still running on the io thread.
        for (Disposable d : disposables) {
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
        }
        disposables = null;

        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
            timerSubscription = null;
        }
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
            progressSubscription = null;
        }
        Log.e("jdoe", "下载服务被销毁");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }


    private DownloadListener taskListener = new DownloadListener() {
        @Override
        public void onTaskUpdate(final DownloadTaskState state) {
            // Updates for URLs no longer in the list, such as deleted or completed tasks, are
            // ignored.
            int taskIndex = indexOfUrl(downloadList, state.url);
            if (taskIndex == -1) {
                return;
            }
            final DownLoadFileInfo info = downloadList.get(taskIndex);
            switch (state.status) {
                case -1:
                    info.setStatus(-1);
                    info.setTaskId(state.taskId);
                    // The downloader's task id is written to the stored record so that loadTasks
                    // can later read saved progress from FileDownloader's database by that id.
                    DownLoadFileInfo record = org.litepal.LitePal.where("url = ?", info.getUrl()).findFirst(DownLoadFileInfo.class);
                    if (record != null) {
                        record.setTaskId(info.getTaskId());
                        record.update(record.getId());
                    }
                    Log.e("sq_video", "==========准备下载=============:" + state.url);
                    break;
                case 0:
                    info.setStatus(0);
                    info.setTaskId(state.taskId);
                    Log.e("sq_video", "==========开始下载=============:" + state.url);
                    break;
                case 1:
                    info.setStatus(1);
                    Log.e("sq_video", "==========暂停下载=============:" + state.url);
                    break;
                case 2:
                    info.setStatus(2);
                    // Progress is kept only in memory; the stored record is not updated here.
                    info.setSoFarBytes(state.soFarBytes);
                    info.setTotalBytes(state.totalBytes);
                    info.setSpeed(state.speed);
                    break;
                case 3:
                    info.setStatus(3);
                    info.setTotalBytes(state.totalBytes);
                    //补存
                    DownLoadFileInfo db = org.litepal.LitePal.where("url = ?", info.getUrl()).findFirst(DownLoadFileInfo.class);
                    if (db != null) {
                        db.setStatus(3);
                        db.setTotalBytes(info.getTotalBytes());
                        db.setFilePath(info.getFilePath());
                        db.save();
                    }
                    // Guards the index in case the list shrank between the lookup and here;
                    // removing the entry also drops it from the manager's task list and from
                    // progress posts.
                    if (taskIndex < downloadList.size()) {
                        downloadList.remove(taskIndex);
                    }
                    Log.e("sq_video", "==========下载完成=============:" + state.url);
                    EventBus.getDefault().post(new DownloadEvent.OneDownloadTaskComplete());
                    break;
                case 4:
                    info.setStatus(4);
                    Log.e("sq_video", "==========下载错误=============:" + state.url);
                    break;
            }

        }
    };

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // The extra must hold a DownloadCommonEvent; it is routed to the same handlers EventBus
        // would call, but on the main thread, where onStartCommand runs.
        DownloadEvent.DownloadCommonEvent downloadCommonEvent = (DownloadEvent.DownloadCommonEvent) intent.getSerializableExtra("event");
        if (downloadCommonEvent != null) {
            if (downloadCommonEvent instanceof DownloadEvent.StartDownloadEvent) {
                start((DownloadEvent.StartDownloadEvent) downloadCommonEvent);
            } else if (downloadCommonEvent instanceof DownloadEvent.PauseOrStartSingeDownloadEvent) {
                pauseOrStartSingeDownloadEvent((DownloadEvent.PauseOrStartSingeDownloadEvent) downloadCommonEvent);
            } else if (downloadCommonEvent instanceof DownloadEvent.StartAll) {
                startAll((DownloadEvent.StartAll) downloadCommonEvent);
            } else if (downloadCommonEvent instanceof DownloadEvent.PauseAll) {
                pauseAll((DownloadEvent.PauseAll) downloadCommonEvent);
            } else if (downloadCommonEvent instanceof DownloadEvent.Delete) {
                delete((DownloadEvent.Delete) downloadCommonEvent);
            } else if (downloadCommonEvent instanceof DownloadEvent.DeleteAll) {
                deleteAll((DownloadEvent.DeleteAll) downloadCommonEvent);
            }
        }

        // Every non-null start intent opens or extends the progress window, even one without an
        // event.
        needDownloadList(new DownloadEvent.NeedDownloadList());
    }

    //10秒后停止轮训
    private void startProgressTimer() {
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
            progressSubscription = null;
        }
        // Ticks every 500 ms; while refreshing is set it posts a copy of the list, which later
        // changes to the live list do not affect, and once refreshing is cleared the poller
        // disposes itself.
        Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        progressSubscription = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (refreshing) {
                            EventBus.getDefault().post(new DownloadEvent.UpdateDownloadProgress(new ArrayList<>(downloadList)));
                        } else {
                            if (progressSubscription != null) {
                                progressSubscription.dispose();
                                progressSubscription = null;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Linear scan comparing URLs with equals; returns the first match or -1, so an empty list
     * always gives -1.
     */
    public int indexOfUrl(List<DownLoadFileInfo> files, String url) {
        for (int i = 0; i < files.size(); i++) {
            DownLoadFileInfo f = files.get(i);
            if (f.getUrl().equals(url)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 删除所有任务
     */
    public void deleteAllTasks() {
        // Deletes the stored rows for each URL, then clears the downloader data for each entry
        // before emptying the list; once the manager holds this list, startAll has nothing left to
        // start afterwards.
        for (DownLoadFileInfo info : downloadList) {
            org.litepal.LitePal.deleteAll(DownLoadFileInfo.class, "url = ?", info.getUrl());
        }
        DownloadManager.getInstance().clearTasks(downloadList);
        downloadList.clear();
    }

    /**
     * 删除任务
     */
    public void deleteTask(final DownLoadFileInfo file) {
        // Removes only the first entry with the same URL, along with its stored rows; the break is
        // needed because removing inside a for-each would make the next step throw
        // ConcurrentModificationException.
        for (DownLoadFileInfo f : downloadList) {
            if (f.getUrl().equals(file.getUrl())) {
                downloadList.remove(f);
                org.litepal.LitePal.deleteAll(DownLoadFileInfo.class, "url = ?", f.getUrl());
                break;
            }
        }
        // Runs with the passed object even when no matching entry was found.
        DownloadManager.getInstance().clearTask(file);
    }

    //添加任务 并且开始下载 任务列表置于下载列表的头部 并且排除存在的  插入数据库
    public void addTasks(List<DownLoadFileInfo> files) {
        // The chain runs synchronously, so each accepted file is already in the list before the
        // next one is tested: a batch holding the same URL twice adds it once.
        Observable.fromIterable(files)
                .filter(new Predicate<DownLoadFileInfo>() {
                    @Override
                    public boolean test(DownLoadFileInfo file) throws Exception {
                        return indexOfUrl(downloadList, file.getUrl()) == -1;
                    }
                })
                .subscribe(new Observer<DownLoadFileInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DownLoadFileInfo file) {
                        file.setStatus(-1);
                        file.setFilePath(DownloadManager.cacheDirectory + file.getFileName());
                        Log.e("sq_video", "开始下载：" + file.getFileName());
                        // Inserting at index 0 puts new files at the head in reverse batch order,
                        // so a batch [A, B] yields B, A ahead of older entries.
                        downloadList.add(0, file);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Saves any entry, new or old, that has no stored row for its URL.
                        for (DownLoadFileInfo task : downloadList) {
                            DownLoadFileInfo anInt = org.litepal.LitePal.where("url = ?", task.getUrl()).findFirst(DownLoadFileInfo.class);
                            if (anInt == null) {
                                task.save();
                            }
                        }
                        // Starts every entry that is not paused, which includes the new files set
                        // to -1 above.
                        DownloadManager.getInstance().setTasksAndStart(downloadList);
                    }
                });

    }

    public void loadTasks() {
        // Runs on an io thread, and with no observeOn the observer below also runs there.
        Observable.create(new ObservableOnSubscribe<DownLoadFileInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DownLoadFileInfo> emitter) throws Exception {
                // Loads every stored task that is not complete; rows with an empty URL are deleted
                // instead of emitted.
                List<DownLoadFileInfo> temp = org.litepal.LitePal.where("status != ?", "3").find(DownLoadFileInfo.class);
                // Clearing first drops anything already in the list before the stored tasks are
                // added back.
                downloadList.clear();
                for (int i = 0; i < temp.size(); i++) {
                    DownLoadFileInfo info = temp.get(i);
                    if (TextUtils.isEmpty(info.getUrl())) {
                        info.delete();
                    }else{
                        emitter.onNext(info);
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Observer<DownLoadFileInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(DownLoadFileInfo fileInfo) {
                        // Restored tasks are marked paused, so the startPending in onComplete
                        // starts none of them; they resume only through toggleTask or startAll.
                        fileInfo.setStatus(1);
                        // Saved byte counts come from FileDownloader's own database, looked up by
                        // the task id stored at the pending step.
                        FileDownloadModel model = new com.liulishuo.filedownloader.database.SqliteDatabaseImpl().find(fileInfo.getTaskId());
                        if (model != null) {
                            fileInfo.setSoFarBytes(model.getSoFar());
                            fileInfo.setTotalBytes(model.getTotal());
                        }
                        downloadList.add(fileInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        DownloadManager.getInstance().setTasksAndStart(downloadList);
                    }
                });

    }
}
