/*
 * Wraps a request stream according to whichever owner the constructor stored. The stream
 * subscribes and is disposed on the io scheduler, delivers on the main thread, and completes at
 * the owner's DESTROY event. apply tests the owner fields in a fixed order and returns the chain
 * for the first one set. A LifecycleProvider is narrowed by instanceof to one of three screen base
 * classes. Instances are passed to compose on the Observables that HttpService returns.
 */
package com.live.fox.rxcommon.http;

import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.base.base.BaseFragment;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request off the main thread, delivers its RxRoot<T> answer on the main thread, and ends
 * the stream when the owning screen is destroyed. Each constructor sets exactly one owner field.
 */
public class HttpTransformer<T> implements ObservableTransformer<RxRoot<T>, RxRoot<T>> {
    /**
     * Only one of these six fields is set per instance, by whichever constructor ran. apply tests
     * them in the order they are declared.
     */
    private BaseActivity activity;
    private BaseFragment baseFragment;
    private BaseStatusFragment baseLazyLoadFragment;
    /**
     * Set only by the BaseFragment2 constructor and checked fourth in apply.
     */
    private BaseFragment2 baseLazyLoadDialogFragment;
    private com.trello.rxlifecycle3.components.RxFragment rxFragment;
    /**
     * apply uses this only when its runtime type is BaseFragment, BaseStatusFragment or
     * BaseActivity.
     */
    private LifecycleProvider lifecycleProvider;

    /**
     * Passing null to any constructor leaves all six fields null, so apply returns null.
     */
    public HttpTransformer(BaseActivity activity) {
        this.activity = activity;
    }

    public HttpTransformer(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public HttpTransformer(BaseFragment2 baseFragment) {
        this.baseLazyLoadDialogFragment = baseFragment;
    }

    public HttpTransformer(BaseStatusFragment baseStatusFragment) {
        this.baseLazyLoadFragment = baseStatusFragment;
    }

    /**
     * Java overload resolution picks the more specific constructors when the static type is one of
     * the base classes. A value typed only as LifecycleProvider lands here.
     */
    public HttpTransformer(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    public HttpTransformer(com.trello.rxlifecycle3.components.RxFragment rxFragment) {
        this.rxFragment = rxFragment;
    }

    /**
     * unsubscribeOn(io) makes disposing the upstream, including cancelling the HTTP call, run on
     * the io scheduler rather than the disposing thread.
     */
    @Override
    public ObservableSource<RxRoot<T>> apply(Observable<RxRoot<T>> upstream) {
        if (activity!=null) {
            // The lifecycle binding completes the stream on DESTROY, so no callback reaches a
            // destroyed screen. The binding follows observeOn, so a result still queued for the
            // main thread is dropped as well.
            return upstream.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        }
        // Here the lifecycle binding comes before observeOn. A value that passes it before DESTROY
        // is therefore still delivered on the main thread, even if DESTROY occurs while that value
        // waits in the main-thread queue. The rxFragment branch is built the same way.
        if (baseFragment != null) {
            return upstream.subscribeOn(Schedulers.io())
                    .compose(baseFragment.bindUntilEvent(FragmentEvent.DESTROY))
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        // Same ordering as the activity branch, so a queued result is dropped after DESTROY.
        if (baseLazyLoadFragment!=null){
            return upstream.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(baseLazyLoadFragment.bindUntilEvent(FragmentEvent.DESTROY));
        }
        if (baseLazyLoadDialogFragment!=null){
            return upstream.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(baseLazyLoadDialogFragment.bindUntilEvent(FragmentEvent.DESTROY));
        }
        if (rxFragment!=null){
            return upstream.subscribeOn(Schedulers.io())
                    .compose(rxFragment.bindUntilEvent(FragmentEvent.DESTROY))
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        // Only three runtime types are handled, tested in this order, and the first match wins.
        // Any other provider falls through to the null return.
        if (lifecycleProvider!=null){
            if (lifecycleProvider instanceof BaseFragment) {
                BaseFragment baseFragment=(BaseFragment)lifecycleProvider;
                return upstream.subscribeOn(Schedulers.io())
                        .compose(baseFragment.bindUntilEvent(FragmentEvent.DESTROY)).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }else if (lifecycleProvider instanceof BaseStatusFragment){
                BaseStatusFragment baseFragment=(BaseStatusFragment)lifecycleProvider;
                return upstream.subscribeOn(Schedulers.io())
                        .compose(baseFragment.bindUntilEvent(FragmentEvent.DESTROY)).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
            else if (lifecycleProvider instanceof BaseActivity){
                BaseActivity baseFragment=(BaseActivity)lifecycleProvider;
                return upstream.subscribeOn(Schedulers.io())
                        .compose(baseFragment.bindUntilEvent(ActivityEvent.DESTROY)).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        }
        // Reached when no owner matches. RxJava's compose rejects a null source with a
        // NullPointerException.
        return null;
    }
}
