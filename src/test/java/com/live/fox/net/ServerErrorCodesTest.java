package com.live.fox.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.fox.Jobs;
import com.live.fox.cache.AppConfig;
import com.live.fox.entity.Follow;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.UserManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/** How HttpObserver handles the server's error codes and a call that fails. */
@RunWith(RobolectricTestRunner.class)
public class ServerErrorCodesTest {
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    /** What reaches the screen. */
    static class Screen<T> extends HttpObserver<T> {
        String errorCode;
        RxRoot<T> success;

        @Override
        public void onError(String code, String msg) {
            errorCode = code;
        }

        @Override
        public void onSuccess(RxRoot<T> t) {
            success = t;
        }
    }

    private static void signIn() {
        UserManager.saveUser("{\"uid\":7}");
        AppConfig.saveToken("no-such-token");
    }

    @Test
    public void anUnknownTokenSignsTheUserOutWithoutAnErrorScreen() {
        signIn();
        Screen<List<Follow>> screen = new Screen<>();
        RetrofitManager.getInstance().create(HttpService.class)
                .follow(RequestBodyUtils.getBody(new HashMap<>())).blockingSubscribe(screen);
        assertEquals("", AppConfig.getToken());
        assertNull(UserManager.getUser());
        assertNull(screen.errorCode);
        assertNull(screen.success);
    }

    @Test
    public void aStoppedAccountIsSignedOutAndTheErrorReachesTheScreen() {
        signIn();
        Screen<String> screen = new Screen<>();
        screen.onNext(new Gson().<RxRoot<String>>fromJson("{\"code\":\"993\",\"msg\":\"Account stopped\"}",
                new TypeToken<RxRoot<String>>() { }.getType()));
        assertNull(UserManager.getUser());
        assertEquals("993", screen.errorCode);
    }

    @Test
    public void aFailedConnectionIsReportedAsANetworkError() {
        Screen<String> screen = new Screen<>();
        Observable.<RxRoot<String>>error(new ConnectException()).blockingSubscribe(screen);
        assertEquals("-100", screen.errorCode);
        assertTrue(screen.success == null);
    }
}
