package com.live.fox;

import com.live.fox.common.CommonApp;
import com.live.fox.utils.ClickThrottle;
import com.luck.picture.lib.tools.DoubleUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.TestLifecycleApplication;

/**
 * The app as the tests run it (robolectric.properties): CommonApp, with the tap guards reset
 * before each test. They are statics that outlive a test: ButterKnife's switch is turned back on
 * by a main-looper task Robolectric drops at a test's end, and the last-tap times are read off a
 * clock that each test starts again from the same time.
 */
public class JobsApp extends CommonApp implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        set(DebouncingOnClickListener.class, "enabled", true);
        set(ClickThrottle.class, "lastClickTime", 0L);
        set(DoubleUtils.class, "lastClickTime", 0L);
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }

    private static void set(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
