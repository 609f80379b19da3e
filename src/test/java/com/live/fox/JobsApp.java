package com.live.fox;

import android.os.Handler;

import com.live.fox.cache.AppConfig;
import com.live.fox.common.CommonApp;
import com.live.fox.db.LetterDao;
import com.live.fox.utils.ImageUploader;
import com.live.fox.utils.okgo.HttpCacheManager;
import com.live.fox.utils.SpUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

/**
 * The app as the tests run it (robolectric.properties): CommonApp, with the statics that outlive
 * a test reset before each. ButterKnife's tap switch is turned back on by a main-looper task
 * Robolectric drops at a test's end; the last-tap times are read off a clock that each test starts
 * again from the same time; SpUtils, LetterDao, ImageUploader and HttpCacheManager keep the
 * preferences, the letter store, the upload client and the cached replies (the upload token among
 * them) of the previous test's app; EventBus posts one main-thread message at a time and waits
 * for ever for one that was dropped, and keeps the subscribers of the earlier tests' screens, which
 * are never destroyed (their home pages would each store a letter the socket brings once more).
 * The notice of the main screen was ticked away for today.
 */
public class JobsApp extends CommonApp implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        Jobs.forgetEarlierTaps();
        ((Map<?, ?>) get(SpUtils.class, "INSTANCES")).clear();
        set(LetterDao.class, "instance", null);
        set(ImageUploader.class, "instance", null);
        com.live.fox.svga.SvgaManager.instance().clear(); // the picks of game dialogs left open (a closing one clears them)
        // the user ticked the notice's "don't show again" today (HomeJobsTest unticks it)
        AppConfig.setNoticeChecked(true);
        AppConfig.setNoticeCheckTime(System.currentTimeMillis() / 1000);
        try {
            ((Map<?, ?>) field(HttpCacheManager.class, "cache").get(HttpCacheManager.getInstance())).clear();
            ((Handler) field(EventBus.class, "mainThreadPoster").get(EventBus.getDefault())).sendEmptyMessage(0);
            ((Map<?, ?>) field(EventBus.class, "subscriptionsByEventType").get(EventBus.getDefault())).clear();
            ((Map<?, ?>) field(EventBus.class, "typesBySubscriber").get(EventBus.getDefault())).clear();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }

    private static Field field(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Class<?> owner, String name) {
        try {
            return field(owner, name).get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> owner, String name, Object value) {
        try {
            field(owner, name).set(null, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
