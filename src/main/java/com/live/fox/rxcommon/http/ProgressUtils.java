/*
 * Builds a transformer that shows a progress dialog for an Activity and hides it when the stream
 * ends or is disposed. The dialog appears as soon as applyProgressBar is called, before any
 * subscription; the returned transformer only arranges the dismissal. The dismiss callbacks reach
 * the Activity through a WeakReference. They skip the dismissal once the Activity has been
 * collected or is finishing.
 */
package com.live.fox.rxcommon.http;

import android.app.Activity;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class ProgressUtils {
    public static <T> ObservableTransformer<T, T> applyProgressBar(Activity activity) {
        // An empty message selects the showProgress overload without text in the method below.
        return applyProgressBar(activity, "");
    }

    public static <T> ObservableTransformer<T, T> applyProgressBar(Activity activity, String message) {
        // If the Activity has been collected, get returns null in the callbacks and no dismiss
        // call is made.
        final WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        // One DialogUtils is created per call and shared by every stream the returned transformer
        // is applied to. Composing it twice therefore shows the dialog once, and both streams
        // dismiss that same instance.
        final DialogUtils dialogUtils = new DialogUtils();
        // TextUtils.isEmpty treats null and "" alike, so both use the plain overload.
        if (TextUtils.isEmpty(message))
            dialogUtils.showProgress(activity);
        else dialogUtils.showProgress(activity, message);
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // The subscribe hook does nothing because the dialog was already shown when the
                // transformer was created.
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                                   @Override
                                   public void accept(Disposable disposable) throws Exception {

                                   }
                               }
                        ).doOnTerminate(new Action() {
                            // doOnTerminate runs on both completion and error, before the event
                            // reaches downstream, on whichever thread emits it.
                            @Override
                            public void run() throws Exception {
                                Activity activity = activityWeakReference.get();
                                // No dismiss call is made while the Activity is finishing or after
                                // it is gone.
                                if (activity != null && !activity.isFinishing()) {
                                    dialogUtils.dismissProgress();
                                }
                            }
                        }).doOnDispose(new Action() {
                            // Covers a subscriber disposing before any terminal event, where
                            // doOnTerminate does not run.
                            @Override
                            public void run() throws Exception {
                                Activity activity = activityWeakReference.get();
                                if (activity != null && !activity.isFinishing()) {
                                    dialogUtils.dismissProgress();
                                }
                            }
                        });
            }
        };
    }
}
