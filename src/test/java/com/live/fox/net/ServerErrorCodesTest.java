/*
 * Drives HttpObserver with server replies and failures through Screen, a subclass that only
 * records the error code and the success root it receives. An unknown token sent by a real call
 * through RetrofitManager clears the token and the user, and nothing is shown. Code "993" signs
 * the user out and still passes its code on. A ConnectException becomes "-100". The last test
 * uploads an APK to the test server, stores its URL under updateUrl and confirms the update
 * dialog, then expects the installer intent to carry a readable content URI with the same bytes.
 */
package com.live.fox.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.fox.Jobs;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.entity.Follow;
import com.live.fox.rxcommon.http.CancelClickListener;
import com.live.fox.rxcommon.http.ConfirmClickListener;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.UserManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.ConnectException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** How HttpObserver handles the server's error codes and a call that fails. */
@RunWith(RobolectricTestRunner.class)
public class ServerErrorCodesTest {
    /**
     * Started once for the class and shared by its tests; the update test PUTs its file here.
     */
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    /** What reaches the screen. */
    static class Screen<T> extends HttpObserver<T> {
        /**
         * Stays null unless onError runs, so a null after the call means no error was passed on.
         */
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

    /**
     * Saves a user with uid 7 and a token the server does not know, so the next authenticated call
     * is rejected for its token.
     */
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
        // Both stay null: the observer reports neither an error nor a success for this reply.
        assertNull(screen.errorCode);
        assertNull(screen.success);
    }

    @Test
    public void aStoppedAccountIsSignedOutAndTheErrorReachesTheScreen() {
        signIn();
        Screen<String> screen = new Screen<>();
        // Feeds a parsed reply straight into onNext, skipping the network, so only the observer's
        // handling of "993" is tested.
        screen.onNext(new Gson().<RxRoot<String>>fromJson("{\"code\":\"993\",\"msg\":\"Account stopped\"}",
                new TypeToken<RxRoot<String>>() { }.getType()));
        assertNull(UserManager.getUser());
        assertEquals("993", screen.errorCode);
    }

    @Test
    public void aFailedConnectionIsReportedAsANetworkError() {
        Screen<String> screen = new Screen<>();
        // No server is involved; the observer turns the ConnectException into code "-100".
        Observable.<RxRoot<String>>error(new ConnectException()).blockingSubscribe(screen);
        assertEquals("-100", screen.errorCode);
        assertTrue(screen.success == null);
    }

    @Test
    public void aConfirmedUpdateIsHandedToTheInstallerAsAFileItMayRead() throws Exception {
        byte[] apk = "new fox".getBytes(StandardCharsets.UTF_8);
        String url = server.url() + "update/fox.apk";
        // The PUT stores the bytes at that URL on the test server so the update can download them;
        // close releases the response.
        new OkHttpClient().newCall(new Request.Builder().url(url).put(RequestBody.create(null, apk)).build()).execute().close();
        // Confirming the update dialog reads the download URL from the appconfig preferences under
        // updateUrl.
        SpUtils.getInstance("appconfig").putString("updateUrl", url);
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        // The update dialog of code "9999", shown on the main thread (Robolectric hosts no window on another one).
        DialogHelper.showTwoButtonDialog(top, "Update", CancelClickListener.instance, ConfirmClickListener.instance)
                .findViewById(R.id.btn_2).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The download finishes on another thread, so this waits until the install intent has been
        // started.
        Jobs.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        // The installer gets a content URI with read permission, and reading it through the
        // content resolver must give back exactly the uploaded bytes.
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(apk, in.readAllBytes());
        }
    }
}
