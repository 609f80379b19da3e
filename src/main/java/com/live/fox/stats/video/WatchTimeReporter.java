package com.live.fox.stats.video;

import android.text.TextUtils;

import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.RetrofitManager;

import io.reactivex.schedulers.Schedulers;

/**
 * Sends how many seconds of a short video were watched; the reply is not used.
 */
public class WatchTimeReporter {

    public static void report(String videoId, int seconds) {
        if (TextUtils.isEmpty(videoId) || seconds <= 0) {
            return;
        }
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .videoWatchTime(videoId, seconds)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<String>());
    }
}
